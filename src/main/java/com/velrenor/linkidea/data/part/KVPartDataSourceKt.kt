package com.velrenor.linkidea.data.part

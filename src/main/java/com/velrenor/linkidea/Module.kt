package com.velrenor.linkidea

import com.velrenor.linkidea.data.user.UserAvatarRepository
import com.velrenor.linkidea.data.user.UserAvatarSource
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.data.vip.VipDataRepository
import com.velrenor.linkidea.data.vip.VipDataResource
import com.velrenor.linkidea.interactors.setting.BackupUseCase
import com.velrenor.linkidea.interactors.setting.SyncDataUseCase
import com.velrenor.linkidea.interactors.user.BindPhoneUseCase
import com.velrenor.linkidea.interactors.user.ChangePhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.ChangePhoneVerifyCodeUseCase
import com.velrenor.linkidea.interactors.user.ChangeUserUseCase
import com.velrenor.linkidea.interactors.user.CheckPhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.CheckPhoneVerifyCodeUseCase
import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import com.velrenor.linkidea.interactors.user.GetAllUserAvatarUseCase
import com.velrenor.linkidea.interactors.user.GetVCodeUseCase
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.interactors.user.LoginByWechat
import com.velrenor.linkidea.interactors.user.LoginUseCase
import com.velrenor.linkidea.interactors.user.LogoutUseCase
import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.interactors.user.RemoveUserDataUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.interactors.user.UploadPushTokenUseCase
import com.velrenor.linkidea.interactors.user.UploadUserAvatarUseCase
import com.velrenor.linkidea.interactors.vip.GetVipPrices
import com.velrenor.linkidea.presenter.VipActivity
import com.velrenor.linkidea.presenter.avatar.VipAvatarFragment
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin builds a single once, on first request, and shares it for the module's lifetime; a factory
 * builds a new object on every request.
 */
val userModule = module {
    single<UserDataSource> { UserDataSource() }
    single<UserAvatarSource> { UserAvatarSource() }
    single<UserDataRepository> { UserDataRepository() }

    // Declared single so every observer shares one instance; as a factory each caller would hold a
    // separate, unsynchronised copy.
    single<GlobalCurrentUserLiveData> { GlobalCurrentUserLiveData() }
    // Use cases are factories, so callers keep no state between requests.
    factory<CurrentUserUseCase> { CurrentUserUseCase() }
    factory<RefreshUserInfoUseCase> { RefreshUserInfoUseCase() }
    factory<SaveUserUseCase> { SaveUserUseCase() }
    factory<ChangeUserUseCase> { ChangeUserUseCase() }
    factory<RemoveUserDataUseCase> { RemoveUserDataUseCase() }

    factory<GetVCodeUseCase> { GetVCodeUseCase() }
    factory<CheckPhoneGetVCodeUseCase> { CheckPhoneGetVCodeUseCase() }
    factory<ChangePhoneGetVCodeUseCase> { ChangePhoneGetVCodeUseCase() }
    factory<CheckPhoneVerifyCodeUseCase> { CheckPhoneVerifyCodeUseCase() }
    factory<ChangePhoneVerifyCodeUseCase> { ChangePhoneVerifyCodeUseCase() }

    factory<LoginUseCase> { LoginUseCase() }
    factory<LoginByWechat> { LoginByWechat() }
    factory<LogoutUseCase> { LogoutUseCase() }
    factory<BindPhoneUseCase> { BindPhoneUseCase() }

    factory<UploadPushTokenUseCase> { UploadPushTokenUseCase() }
    factory<SyncDataUseCase> { SyncDataUseCase() }
    factory<BackupUseCase> { BackupUseCase() }

    single<UserAvatarRepository> { UserAvatarRepository() }
    factory<GetAllUserAvatarUseCase> { GetAllUserAvatarUseCase() }

    single<VipDataResource> { VipDataResource() }
    single<VipDataRepository> { VipDataRepository() }

    // GetVipPrices is declared only inside the VipActivity scope, so resolving it needs that
    // scope; a plain global get() cannot find it, and each request still builds a new instance.
    scope(named<VipActivity>()) {
        factory<GetVipPrices> { GetVipPrices() }
    }

    // UploadUserAvatarUseCase resolves only from the VipAvatarFragment scope; moving it out would
    // make it reachable from any caller.
    scope(named<VipAvatarFragment>()) {
        factory<UploadUserAvatarUseCase> { UploadUserAvatarUseCase() }
    }
}

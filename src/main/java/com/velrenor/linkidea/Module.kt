/*
 * Builds the Koin module that wires the user, avatar, VIP and settings layers together, binding
 * each interface type to a named definition object. Data sources, repositories and the shared
 * current-user holder are singles, while use cases are factories that are rebuilt on every
 * request. Two use cases are only reachable inside scopes tied to VipActivity and
 * VipAvatarFragment. Koin resolves definitions lazily, so the order of declarations here does not
 * matter.
 */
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

val userModule = module {
    // Declared as single, so every consumer that resolves UserDataSource shares one instance for
    // the life of the Koin container.
    single<UserDataSource>(definition = UserDataSourceFactory)
    single<UserAvatarSource>(definition = UserAvatarSourceFactory)
    single<UserDataRepository>(definition = UserDataRepositoryDefinition)

    // Also a single, so every resolver of GlobalCurrentUserLiveData gets the same object rather
    // than each holding a separate copy.
    single<GlobalCurrentUserLiveData>(definition = GlobalCurrentUserLiveDataDefinition)
    // From here on, factory means each injection builds a fresh use case, so callers never share a
    // use case instance through Koin.
    factory<CurrentUserUseCase>(definition = CurrentUserUseCaseFactory)
    factory<RefreshUserInfoUseCase>(definition = RefreshUserInfoUseCaseFactory)
    factory<SaveUserUseCase>(definition = SaveUserUseCaseFactory)
    factory<ChangeUserUseCase>(definition = ChangeUserUseCaseFactory)
    factory<RemoveUserDataUseCase>(definition = RemoveUserDataUseCaseFactory)

    factory<GetVCodeUseCase>(definition = GetVCodeUseCaseFactory)
    factory<CheckPhoneGetVCodeUseCase>(definition = CheckPhoneGetVCodeUseCaseFactory)
    factory<ChangePhoneGetVCodeUseCase>(definition = ChangePhoneGetVCodeUseCaseFactory)
    factory<CheckPhoneVerifyCodeUseCase>(definition = CheckPhoneVerifyCodeUseCaseFactory)
    factory<ChangePhoneVerifyCodeUseCase>(definition = ChangePhoneVerifyCodeUseCaseFactory)

    factory<LoginUseCase>(definition = LoginUseCaseFactory)
    factory<LoginByWechat>(definition = LoginByWechatFactory)
    factory<LogoutUseCase>(definition = LogoutUseCaseFactory)
    factory<BindPhoneUseCase>(definition = BindPhoneUseCaseFactory)

    factory<UploadPushTokenUseCase>(definition = UploadPushTokenUseCaseFactory)
    factory<SyncDataUseCase>(definition = SyncDataUseCaseFactory)
    factory<BackupUseCase>(definition = BackupUseCaseFactory)

    // The avatar repository is a single like the user repository, while its use case below stays a
    // factory.
    single<UserAvatarRepository>(definition = UserAvatarRepositoryFactory)
    factory<GetAllUserAvatarUseCase>(definition = GetAllUserAvatarUseCaseFactory)

    // The VIP source and repository are singles, so the scoped GetVipPrices factory reuses them
    // across activity instances.
    single<VipDataResource>(definition = VipDataResourceFactory)
    single<VipDataRepository>(definition = VipDataRepositoryFactory)

    // GetVipPrices can be resolved only from a scope created with the VipActivity qualifier, and
    // Koin fails to find it from the root scope.
    scope(named<VipActivity>()) {
        factory<GetVipPrices>(definition = GetVipPricesFactory)
    }

    // UploadUserAvatarUseCase is likewise visible only within a VipAvatarFragment scope, not to
    // other screens.
    scope(named<VipAvatarFragment>()) {
        factory<UploadUserAvatarUseCase>(definition = UploadUserAvatarUseCaseFactory)
    }
}

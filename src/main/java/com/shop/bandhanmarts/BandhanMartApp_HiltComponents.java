/*
 * Declares the Dagger component tree that Hilt uses for the whole app. SingletonC is the root and
 * holds the app-wide modules; ActivityRetainedC and ServiceC hang off it, ActivityC and ViewModelC
 * hang off ActivityRetainedC, FragmentC and ViewC hang off ActivityC, and ViewWithFragmentC hangs
 * off FragmentC. Each parent-to-child link is made by a small module that names the child in its
 * subcomponents attribute and binds the child's Builder to the matching Hilt builder interface.
 * Hilt's component managers ask for that generic builder to create the child. Because Dagger
 * subcomponents see every binding of their ancestors, an object injected into a fragment can use
 * activity, retained and singleton bindings alike.
 */
package com.shop.bandhanmarts;

import com.shop.bandhanmarts.core.di.AppModule;
import com.shop.bandhanmarts.core.di.NetworkModule;
import com.shop.bandhanmarts.core.di.NoticeModule;
import com.shop.bandhanmarts.core.di.RepositoryModule;
import com.shop.bandhanmarts.core.fcm.FCMService_GeneratedInjector;
import com.shop.bandhanmarts.di.FCMModule;
import com.shop.bandhanmarts.presentation.MainActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.auth.AuthActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.auth.AuthViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.auth.ForgotPasswordFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.auth.ResetPasswordFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.auth.SplashActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.bank.AddBankCardActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.bank.BankCardListActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.bank.BindBankCardActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.bank.UpdateBankCardActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.debug.DebugLogActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.debug.NetworkDiagnosticFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.detail.ProductDetailViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.finance.FundRecordsActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.finance.FundRecordsViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.finance.WithdrawActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.find.FindFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.find.FindViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.goods.GoodsFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.goods.GoodsViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.home.HomeFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.home.HomeViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.notice.NoticeDetailActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.notice.NoticeListActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.notice.NoticeViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.payment.DepositFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.DepositRecordsFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.DepositViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.payment.RechargeRecordsFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.TransactionRecordsViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.payment.WithdrawalActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.WithdrawalRecordsFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.payment.WithdrawalViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.profile.AccountDeletionActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.profile.ChangePasswordActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.profile.ProfileFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.profile.ProfileViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.profile.SecuritySettingsActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.salary.SalaryActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.salary.SalaryViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.team.TeamActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.team.TeamFragment_GeneratedInjector;
import com.shop.bandhanmarts.presentation.team.TeamViewModel_HiltModules;
import com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsActivity_GeneratedInjector;
import com.shop.bandhanmarts.presentation.trade.ProductTradeRecordsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested modules and components; it has no state or behaviour of its own.
 */
public final class BandhanMartApp_HiltComponents {
  /**
   * Private so the holder can never be instantiated; all useful members are nested static types.
   */
  private BandhanMartApp_HiltComponents() {
  }

  /**
   * Installed in SingletonC, so ServiceC becomes a direct child of the singleton component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets code that only knows ServiceComponentBuilder, such as the builder entry point
     * SingletonC exposes, receive ServiceC's builder without naming ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC the singleton component's other direct
   * child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the concrete builder to the interface fetched through the retained-builder entry point
     * on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under a retained component and
   * inherits its bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Exposed to activities through ActivityComponentManager.ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so view-model components are siblings of ActivityC rather
   * than its children and cannot see activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets the view-model factory build a ViewModelC through the generic builder type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views built through ViewC see activity bindings but not fragment
   * ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes each FragmentC a child of its host activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created inside a fragment can also reach fragment-scoped
   * bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AppModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          NoticeModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          FCMModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BandhanMartApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      AuthActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      AddBankCardActivity_GeneratedInjector,
      BankCardListActivity_GeneratedInjector,
      BindBankCardActivity_GeneratedInjector,
      UpdateBankCardActivity_GeneratedInjector,
      DebugLogActivity_GeneratedInjector,
      ProductDetailActivity_GeneratedInjector,
      FundRecordsActivity_GeneratedInjector,
      WithdrawActivity_GeneratedInjector,
      NoticeDetailActivity_GeneratedInjector,
      NoticeListActivity_GeneratedInjector,
      TransactionRecordsActivity_GeneratedInjector,
      WithdrawalActivity_GeneratedInjector,
      AccountDeletionActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      SecuritySettingsActivity_GeneratedInjector,
      SalaryActivity_GeneratedInjector,
      TeamActivity_GeneratedInjector,
      ProductTradeRecordsActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extending ActivityComponentBuilder is what lets ActivityCBuilderModule bind this Builder to
    // that interface; Dagger supplies the implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          DepositViewModel_HiltModules.KeyModule.class,
          FindViewModel_HiltModules.KeyModule.class,
          FundRecordsViewModel_HiltModules.KeyModule.class,
          GoodsViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          NoticeViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductTradeRecordsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SalaryViewModel_HiltModules.KeyModule.class,
          TeamViewModel_HiltModules.KeyModule.class,
          TransactionRecordsViewModel_HiltModules.KeyModule.class,
          WithdrawalViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Fetched through
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint on
    // SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          DepositViewModel_HiltModules.BindsModule.class,
          FindViewModel_HiltModules.BindsModule.class,
          FundRecordsViewModel_HiltModules.BindsModule.class,
          GoodsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          NoticeViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductTradeRecordsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SalaryViewModel_HiltModules.BindsModule.class,
          TeamViewModel_HiltModules.BindsModule.class,
          TransactionRecordsViewModel_HiltModules.BindsModule.class,
          WithdrawalViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Built through ViewModelCBuilderModule's binding of ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound in ViewCBuilderModule and reached via
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements ForgotPasswordFragment_GeneratedInjector,
      ResetPasswordFragment_GeneratedInjector,
      NetworkDiagnosticFragment_GeneratedInjector,
      FindFragment_GeneratedInjector,
      GoodsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      DepositFragment_GeneratedInjector,
      DepositRecordsFragment_GeneratedInjector,
      RechargeRecordsFragment_GeneratedInjector,
      WithdrawalRecordsFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      TeamFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound in FragmentCBuilderModule and fetched through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint on
     * FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service-level component; FCMService is the only service whose injector is listed, so it is the
   * only service Hilt fills from this tree.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements FCMService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound in ServiceCBuilderModule and looked up through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

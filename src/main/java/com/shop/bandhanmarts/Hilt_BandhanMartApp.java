/*
 * Holds the application's singleton component and injects BandhanMartApp's fields at startup. The
 * component manager builds the component through its supplier, which passes the application itself
 * in as the context module. onCreate then casts that component to the injector interface and
 * injects before the rest of startup runs.
 */
package com.shop.bandhanmarts;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of BandhanMartApp in the shape Hilt generates: owns the singleton component and injects the
 * application's fields before its onCreate runs.
 */
public abstract class Hilt_BandhanMartApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a second call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerBandhanMartApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BandhanMartApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injection comes before super.onCreate, so a subclass onCreate that calls super first already
   * finds its fields set.
   */
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((BandhanMartApp_GeneratedInjector) generatedComponent()).injectBandhanMartApp(UnsafeCasts.<BandhanMartApp>unsafeCast(this));
    }
  }
}

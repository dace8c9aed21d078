/*
 * Runs each test with the manifest's content providers installed by the sandbox's test
 * environment, so they are created before the Application, then switches that off and clears
 * FirebaseApp's instances after the test. beforeTest keeps the sandbox in a field, because
 * finallyAfterTest is not given one and needs it for both the environment and its class loader.
 */
package com.quadelix.backgroundvideorecorder;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app's process as Android does: the manifest's content providers (FirebaseInitProvider,
 * androidx-startup's InitializationProvider) are created before the Application's onCreate. Robolectric's
 * own runner creates them only when a test asks for one. The sandbox is shared with other test classes,
 * so afterwards it is set back and the default FirebaseApp is dropped.
 */
public class ProcessStartRunner extends RobolectricTestRunner {
  private Sandbox sandbox;

  public ProcessStartRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    this.sandbox = sandbox;
    // The flag is set before super.beforeTest, where the application is set up, so it is already
    // in force when the process starts.
    installContentProviders(true);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  @Override
  protected void finallyAfterTest(FrameworkMethod method) {
    // super runs first, so the environment's own teardown is complete before the flag is turned
    // back and Firebase is cleared.
    super.finallyAfterTest(method);
    try {
      installContentProviders(false);
      // FirebaseApp is loaded through the sandbox's class loader, because the copy of the class
      // inside the sandbox holds the instances; the host loader's copy would be a different class.
      Class.forName("com.google.firebase.FirebaseApp", true, sandbox.getRobolectricClassLoader())
          .getMethod("clearInstancesForTest").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private void installContentProviders(boolean install) throws ReflectiveOperationException {
    TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    // setInstallContentProviders is looked up by name on the environment's runtime class and
    // invoked by reflection, not called through the TestEnvironment type.
    environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, install);
  }
}

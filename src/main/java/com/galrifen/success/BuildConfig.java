package com.galrifen.success;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galrifen.success";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.6";
  public static final String SKU_PRO_INAPP ="success_pro";
  public static final String FLURRY_KEY ="YOUR_FLURRY_KEY";
  public static final String PRIVACY_POLICY ="http://app.example/privacy_policy.html";
  public static final String FEEDBACK_EMAIL ="feedback@mail.example";
  public static final String REMOTE_CONF_URL ="https://config.example/success/success-1.0.bs";
  public static final String IRONSOURCE_APP_KEY ="YOUR_IRONSOURCE_APP_KEY";
}

package br.com.velmeno.features;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "br.com.velmeno.features";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodPgGertecGpos780";
  public static final String FLAVOR_ambiente = "prod";
  public static final String FLAVOR_empresa = "pg";
  public static final String FLAVOR_terminal = "alvonia";
  public static final String FLAVOR_modelo = "gpos780";

  public static final String BASE_URL_BACKEND = "https://mobile-backend.example/";
}

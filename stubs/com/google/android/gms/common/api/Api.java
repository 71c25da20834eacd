// Stand-in for Play services' Api (play-services-basement 16.0.1 on the class path has none): names an API for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}

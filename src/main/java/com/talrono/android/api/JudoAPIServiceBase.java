package com.talrono.android.api;

import android.content.Context;

import com.talrono.android.api.data.BaseData;

/**
 * Base of the Judo API services, holding the shared configuration.
 */
public abstract class JudoAPIServiceBase {
    /**
     * If {@code true} refer to production server, if {@code false} refer to sandbox server.
     */
    public static boolean isProductionMode = false;
    
    /**
     * {@code true} if fraudMonitoringSignals is enabled.
     */
    public static boolean fraudMonitoringSignals = false;
    
    /**
     * {@code true} if 3DSecure is enabled.
     */
    public static boolean is3DsecureEnabled = false;

    /**
     * If {@code true} SSL pinning is enabled.
     * Default - true.
     */
    public static boolean isSSLPinningEnabled = true;

    /**
     * Root URL of the API, depending on {@link #isProductionMode}
     * @return sandbox or production server depending on {@link #isProductionMode} value
     */
    private static String getServerUrl () {
        if (!isProductionMode)
            ;
        return (isProductionMode ? "https://partnerapi.talrono.com" : "https://partnerapi.talrono-sandbox.com");
    }


    /**
     * Check if application has either API key and Secret set or Oauth access token
     * @param context android Context
     * @return {@code false} if no key&secret or oauth token set.
     */
    static boolean hasOAuthOrAPIKey(final Context context) {
        // An OAuth token alone is enough. Key-based auth needs both token and secret, so a token
        // without its secret counts as missing.
        final boolean haveOAuth = BaseData.hasPref(context, "JudoApiOauthToken");
        final boolean haveHMAC = (
            BaseData.hasPref(context, "JudoApiToken") &&
            BaseData.hasPref(context, "JudoApiSecret"));

        return (haveOAuth || haveHMAC);
    }

    /**
     * Sets API key and secret for use with application and calling Judo, and removes any stored OAuth access token.
     * For live transactions, call {@link #setProductionMode(Context, boolean)}.
     * @param ctx android Context
     * @param theApiToken - API Token provided by Judo
     * @param theApiSecret - API Secret provided by Judo
     */
    public static void setKeyAndSecret(final Context ctx, final String theApiToken, final String theApiSecret) {
        // Both checks run before any pref is written, so a rejected call leaves the stored
        // credentials unchanged.
        if (BaseData.isBlank(theApiToken))
            throw (new RuntimeException("API key cannot be null"));
        if (BaseData.isBlank(theApiSecret))
            throw (new RuntimeException("API secret cannot be null"));

        // Store the API key and Secret
        BaseData.setPref(ctx, "JudoApiToken", theApiToken);
        BaseData.setPref(ctx, "JudoApiSecret", theApiSecret);
		// ApiRoot comes from the in-memory isProductionMode at this moment. That flag is not
		// persisted and starts false in a new process, so call setProductionMode in each process,
		// before or after this, to keep the production root.
		BaseData.setPref(ctx, "ApiRoot", getServerUrl());

        // Remove other data
        BaseData.removePref(ctx, "JudoApiOauthToken");
    }

    /**
     * Sets Oauth access token for use with application and calling Judo, and removes any stored API key and secret.
     * For live transactions, call {@link #setProductionMode(Context, boolean)}.
     * @param ctx android Context
     * @param theAccessToken - the OAuth access token
     */
    public static void setOAuthAccessToken(final Context ctx, final String theAccessToken) {
        // Same order as setKeyAndSecret: check, store, then drop the key and secret so only one
        // kind of credential stays stored.
        if (BaseData.isBlank(theAccessToken))
            throw (new RuntimeException("accessToken cannot be null"));

        // Store the OAuth token
        BaseData.setPref(ctx, "JudoApiOauthToken", theAccessToken);
		BaseData.setPref(ctx, "ApiRoot", getServerUrl());

        // Remove other data
        BaseData.removePref(ctx, "JudoApiToken");
        BaseData.removePref(ctx, "JudoApiSecret");
    }

    /**
     * Use production servers.
     * @param ctx android Context
     */
    public static void setProductionMode(final Context ctx) {
        setProductionMode(ctx, true);
    }
    
    /**
     * Use production servers if {@code productionMode} is {@code true}, sandbox server if {@code false}.
     * @param ctx android Context
     * @param productionMode Whether or not to use the Judo server in production mode.
     */
    public static void setProductionMode(final Context ctx, final boolean productionMode) {
        // The flag is a process-wide static. ApiRoot is rewritten here so the stored root always
        // matches the flag last set.
        isProductionMode = productionMode;
        BaseData.setPref(ctx, "ApiRoot", getServerUrl());
    }
    
    public static void setFraudMonitoringSignals(final Context ctx) {
        // Changes only the in-memory static; nothing is written to prefs.
        fraudMonitoringSignals = true;
    }
    public static void setFraudMonitoringSignals(final Context ctx, final boolean newFraudMonitoringSignals) {
        fraudMonitoringSignals = newFraudMonitoringSignals;
    }
    
	/**
	 * Enable or disable SSL certificate pinning.
	 * @param enabled Whether or not to enable SSL Certificate pinning
	 */
    public static void setSSLPinning(boolean enabled) {
		// Static and not persisted, so it is true again in a new process.
		isSSLPinningEnabled = enabled;
	}

    /**
     *  Set a layout to use as the loading view displayed during 3DSecure processing
	 * @param context
     * @param layoutRsrc Id of a layout resource
     */
    public static void setSecure3DIntersitialLayoutId(final Context context, final int layoutRsrc) {
        BaseData.setPrefInt(context, "Secure3DLoading", layoutRsrc);
    }
    public static int getSecure3DIntersitialLayoutId (final Context ctx) {
        // Returns 0 when no layout was stored.
        return (BaseData.getPrefInt(ctx, "Secure3DLoading", 0));
    }
    
    /**
     * Enable or disable 3DSecure.
     * 
     * @param value Whether or not to enable 3DSecure
     */
    public static void set3DsecureEnabled(final boolean value) {
        is3DsecureEnabled = value;
    }

}

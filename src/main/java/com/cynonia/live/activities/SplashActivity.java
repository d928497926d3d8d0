package com.cynonia.live.activities;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.StoreProducts;

import app.api.requests.ApiClient;
import app.api.requests.CountryListCallback;
import app.api.requests.PermissionActivity;
import app.api.requests.UserPrefs;
import app.api.requests.AppUtils;
import app.callbacks.CountryListView;
import app.callbacks.StoreProductsListener;
import app.listeners.SplashNavigator;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Launch screen that sets the API endpoint and token, caches device and session values, and
 * fetches countries or store products before handing off to SplashNavigator.
 */
public class SplashActivity extends PermissionActivity implements CountryListView, StoreProductsListener {

    public LottieAnimationView animationView;
    public Map<String, String> productMap;


    public String decryptionKey = "YOUR_DECRYPTION_KEY";
    public native static String fuckYou();
    public native static String getApi();
    static
    {
        System.loadLibrary("keys");
    }

    public static UserPrefs getSession(SplashActivity activity) {
        return activity.session;
    }

    // The AES key is the MD5 digest of the UTF-16LE encoded password
    public static String decryptAes(String password, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] keyBytes = digest.digest(password.getBytes("UTF-16LE"));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(data); //Decrypting
            String result = new String(decrypted, "UTF-16LE");
            return result;
        } catch (Throwable thrown) {
            throw SplashActivity.<RuntimeException>sneakyThrow(thrown);
        }
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts storeProducts) {

        try {

            // Each product gets a fresh map, so insertGift never receives a map that is reused.
            // Every value is concatenated with "", so a null field is stored as the text "null".
            if (storeProducts.isResult() && storeProducts.getData().size() > 0) {
                for(int i =0; i< storeProducts.getData().size(); i++){
                    productMap = new HashMap<>();
                    productMap.put("id", storeProducts.getData().get(i).getPrdID()+"");
                    productMap.put("name", storeProducts.getData().get(i).getPrdDesc()+"");
                    productMap.put("type", storeProducts.getData().get(i).getCategoryID()+"");
                    productMap.put("price", storeProducts.getData().get(i).getPrdPrice()+"");
                    productMap.put("validity", storeProducts.getData().get(i).getPrdValidDays()+"");
                    productMap.put("image", storeProducts.getData().get(i).getPrdURL()+"");
                    productMap.put("sound", storeProducts.getData().get(i).getPrdSoundURL()+"");

                    helper.insertGift(productMap);
                }
            }

            // Navigation starts 500 ms later, even when the result is false or empty. An exception
            // during insertion skips it.
            new Handler().postDelayed(new SplashNavigator( SplashActivity.this), 500);

        } catch (Exception e) {
            Log.e("SplashActivity", "storeProductResponse: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The node manager is created only once per process.
        NodeManager manager = NodeManager.getInstance();

        try {

            // Both values must be set before ApiClient.getApi() is called below. If decryption
            // fails, the whole try block is abandoned.
            ApiClient.baseUrl = decryptAes(decryptionKey, Base64.decode(getApi().getBytes("UTF-16LE"), Base64.DEFAULT));
            ApiClient.token = decryptAes(decryptionKey, Base64.decode(fuckYou().getBytes("UTF-16LE"), Base64.DEFAULT));

            animationView=findViewById(R.id.pre_view);
            session.prefs.edit().putString("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
            Log.d("SplashActivity", "onCreate: "+session.getDeviceId());
            // Empties the local gift table on every launch.
            helper.getWritableDatabase().delete("gift", null, null);

            if(!session.getLanguage().isEmpty()){
                AppUtils.setLocale( SplashActivity.this, session.getLanguage());
            }

            // An empty id skips the check. A non-numeric id throws into the outer catch, so
            // firstTime and the country and product loading below never run.
            if (!session.getRoomId().isEmpty()) {

                // Stops here if the stored room id is not a number
                Double.parseDouble(session.getRoomId());
            }

            session.firstTime = "1";
            session.prefs.edit().putString("firstTime","1").apply();

            // Countries are fetched first. Store products are requested here only when countries
            // are already cached and no products are stored; with both cached, navigation starts
            // 500 ms later as after loading.
            if (helper.getCountries() == null) {

                ApiClient.getApi().getCountryList().enqueue(new CountryListCallback(loader, SplashActivity.this));

            } else {

                if (helper.getGifts() == null) {

                    loader.fetchStoreProducts(SplashActivity.this, "3");

                } else {

                    new Handler().postDelayed(new SplashNavigator( SplashActivity.this), 500);

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

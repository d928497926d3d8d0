/*
 * Wraps the app's server calls: each public method starts one asynchronous request and hands the
 * outcome to the listener it was given. Most requests go through the Retrofit API from
 * ApiClient.getApi(); the image upload and the purchase are instead sent as Volley
 * JsonObjectRequests to paths under ApiClient.baseUrl. Most Retrofit handlers treat only HTTP
 * status 200 as success and pass the parsed body on unchanged. Several handlers instead cast the
 * listener to a specific activity (EditProfileActivity, MainActivity, CreateFamilyActivity) and
 * drive its loading dialog, session and next step directly. So one reply can start the next
 * request, as when a profile update in mode "I" goes on to upload the image.
 */
package app.api.requests;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cynonia.live.MainActivity;
import com.cynonia.live.activities.CreateFamilyActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.models.CreateBroadcast;
import com.cynonia.live.models.CreateProfileModel;
import com.cynonia.live.models.FollowUnfollowModel;
import com.cynonia.live.models.RankModel;
import com.cynonia.live.models.RoomModel;
import com.cynonia.live.models.RoomUserTyped;
import com.cynonia.live.models.SetHeader;
import com.cynonia.live.models.UserTypeModel;
import com.cynonia.live.models.WalletModel;

import app.callbacks.ErrorListener;
import app.callbacks.FollowListener;
import app.callbacks.HeaderSetListener;
import app.callbacks.JsonErrorListener;
import app.callbacks.JsonResponseListener;
import app.callbacks.ProfileDataListener;
import app.callbacks.PurchasedProductListener;
import app.callbacks.RankListener;
import app.callbacks.UserSearchView;
import app.callbacks.BroadcastCreateView;
import app.callbacks.RoomListener;
import app.callbacks.RoomUserTypingListener;
import app.callbacks.FamilyCreateView;
import app.callbacks.StoreProductsListener;
import app.callbacks.LoginView;
import app.callbacks.UserTypeListener;
import app.callbacks.WalletListener;

import app.util.AppLog;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields. Each method only builds and enqueues a request, and the instance itself is
 * passed to the separate callback classes as their first constructor argument.
 */
public class ApiRequests
{
    /**
     * Enqueues the login call; reading and reporting the reply is left to LoginCallback, which is
     * built with this instance and the listener.
     */
    public void loginByMobile(final LoginView listener, String mobile, String password, String ipAddress)
    {
        Log.v("loginByMobile",mobile+" "+password+" "+ipAddress);
        ApiClient.getApi().loginByMobile(mobile, password, ipAddress).enqueue(new LoginCallback(this,listener));
    }

    /**
     * Requests the profile of forUserId as seen by userId, with ProfileDataCallback handling the
     * reply. Passing the same id twice, as the edit-profile path below does through the activity's
     * loader, asks for the user's own profile.
     */
    public void fetchProfile(final ProfileDataListener listener, String userId, String forUserId)
    {
        Log.d("profilereq",userId+" "+forUserId);
        ApiClient.getApi().getUserDetailInfo(userId, forUserId).enqueue(new ProfileDataCallback(this,listener));
    }

    /**
     * ProfileDataCallback's sibling PurchasedProductCallback receives the list of products bought
     * by userId.
     */
    public void fetchPurchasedProducts(final PurchasedProductListener listener, String userId)
    {
        ApiClient.getApi().getPurchasedProducts(userId).enqueue(new PurchasedProductCallback(this,listener));
    }

    /**
     * Store products are fetched per categoryId; StoreProductsCallback handles the reply.
     */
    public void fetchStoreProducts(final StoreProductsListener listener, String categoryId)
    {
        ApiClient.getApi().getStoreProducts(categoryId).enqueue(new StoreProductsCallback(this,listener));
    }

    /**
     * The listener must be an EditProfileActivity. Every callback path casts it and reads its
     * mode, session, loader, loadingDialog and imageBase64 fields, so passing any other
     * ErrorListener throws ClassCastException inside the callback.
     */
    public void updateProfile(final ErrorListener listener, String fkUserId, String forUserId, String
            uniqueId, String aboutMe, String name, String deviceId, String gender, String age, String country)
    {
        Log.v("namesis",name);
        Call<CreateProfileModel> call = ApiClient.getApi().updateUserProfile(fkUserId, forUserId, uniqueId,
                aboutMe, name, deviceId, gender, age, country);
        call.enqueue(new Callback<CreateProfileModel>()
        {
            @Override
            public void onResponse(Call<CreateProfileModel> call, final Response<CreateProfileModel> response)
            {
                // Only status 200 counts as success. Any other code, 201 included, goes to the
                // else branch, which dismisses the dialog and toasts the status code and reason
                // phrase after "Profile update failed: ".
                if (response.raw().code() == 200)
                {
                    CreateProfileModel model = response.body();
                    EditProfileActivity editProfileActivity = (EditProfileActivity) listener;
                    try
                    {
                        // A false result keeps the user on the screen and shows the server's
                        // message. Exceptions in this block, such as a null body, are only logged.
                        if (model.isResult())
                        {
                            // Mode "I", matched case-insensitively, marks the profile as created
                            // and chains straight into uploading the chosen image as type "P"; the
                            // loading dialog is not dismissed on this path. Any other mode closes
                            // the dialog and reloads the user's own profile.
                            if (editProfileActivity.mode.equalsIgnoreCase("I"))
                            {
                                editProfileActivity.session.setIsProfileCreated("y");
                                editProfileActivity.loader.uploadUserImage(editProfileActivity, editProfileActivity,
                                        "P", editProfileActivity.session.getUserId(), editProfileActivity.imageBase64);
                            } else
                            {
                                editProfileActivity.loadingDialog.dismiss();
                                editProfileActivity.loader.fetchProfile(editProfileActivity, editProfileActivity.session.getUserId(),
                                        editProfileActivity.session.getUserId());
                            }
                        } else
                        {
                            editProfileActivity.loadingDialog.dismiss();
                            editProfileActivity.showToast(model.getMessage());
                        }
                    } catch (Exception e)
                    {
                        AppLog.logError(e, AppLog.message("createProfileResponse: "), "EditProfileActivity");
                    }
                } else
                {
                    ((EditProfileActivity) listener).loadingDialog.dismiss();
                    ((EditProfileActivity) listener).showToast(AppLog.message("Profile update failed: ").append(response.raw().code()).append(" ").append(response.raw().message()).toString());
                }
            }

            // Network or conversion failure: the dialog is closed and the throwable's message is
            // toasted.
            @Override
            public void onFailure(Call<CreateProfileModel> call, Throwable t)
            {
                ((EditProfileActivity) listener).loadingDialog.dismiss();
                ((EditProfileActivity) listener).showToast(AppLog.message("Profile update failed: ").append(t.getMessage()).toString());
            }
        });
    }

    /**
     * Sends the base64 image as a JSON PUT through Volley rather than Retrofit. A new RequestQueue
     * is created from the context on every call.
     */
    public void uploadUserImage(Context context, final JsonResponseListener listener, String type, String
            fkUserId, String imageBase64)
    {
        RequestQueue queue = Volley.newRequestQueue(context);
        JSONObject jsonRequest = null;
        try
        {
            jsonRequest = new JSONObject();
            // The id is trimmed before parsing, so " 42 " becomes the integer 42. If parsing
            // throws, the empty catch leaves jsonRequest as an empty object, and the request below
            // is still sent.
            jsonRequest.put("FK_UserID", Integer.parseInt(fkUserId.trim()));
            jsonRequest.put("type", type);
            // The file name is "voice" followed by the current epoch milliseconds. The type is
            // always declared as jpg, whatever imageBase64 holds.
            jsonRequest.put("FileName", "voice" + System.currentTimeMillis());
            jsonRequest.put("Filetype", "jpg");
            jsonRequest.put("Imagebase64", imageBase64);
            Log.v("MobileRequest", "" + jsonRequest.toString());
        } catch (Exception e)
        {

        }
        // Success goes to ImageUploadListener, built with this instance and the caller's listener.
        // Errors go to ImageUploadErrorListener, built with the context.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT,
                AppLog.concat(new StringBuilder(), ApiClient.baseUrl, "Profile/setuserimageinawss3"),
                jsonRequest, new ImageUploadListener(this, listener), new ImageUploadErrorListener(this, context));
        queue.add(jsonObjectRequest);
        // DefaultRetryPolicy takes timeout, retry count and backoff multiplier. 6000 * 1000 gives
        // a 6,000,000 ms (100 minute) timeout, with one retry and a multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000 * 1000, 1, 1.0f));
    }

    /**
     * Static handler for a family-creation reply; the listener must be a CreateFamilyActivity. A
     * false result dismisses its dialog and toasts the "message" field. A reply without a boolean
     * "result" makes getBoolean throw, and the method returns without touching the dialog.
     * Otherwise the whole JSON goes to the activity's handleResponse, and any exception from it is
     * swallowed.
     */
    public static void handleFamilyResponse(FamilyCreateView listener, JSONObject response)
    {
        Log.v("ImageResponse", "" + response);
        try
        {
            if (!response.getBoolean("result"))
            {
                ((CreateFamilyActivity) listener).loadingDialog.dismiss();
                ((CreateFamilyActivity) listener).showToast(response.optString("message"));
                return;
            }
        } catch (Exception e)
        {
            return;
        }
        CreateFamilyActivity createFamilyActivity = (CreateFamilyActivity) listener;
        try
        {
            createFamilyActivity.handleResponse(response);
        } catch (Exception e)
        {
        }
    }

    /**
     * Loads the room list for userId and forUserId with the track parameter. Only a 200 reply
     * reaches onRoomLoaded; non-200 replies and failures produce no callback at all.
     */
    public void fetchRoom(final RoomListener listener, String userId, String forUserId, String
            track)
    {
        Log.v("requestValue", userId + "-" + forUserId);
        Call<RoomModel> call = ApiClient.getApi().getLiveEventList(userId, forUserId, track);
        call.enqueue(new Callback<RoomModel>()
        {
            @Override
            public void onResponse(final Call<RoomModel> call, Response<RoomModel> response)
            {
                if (response.raw().code() == 200)
                {
                    listener.onRoomLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<RoomModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * The admin list for roomId follows the same pattern: it is delivered only on status 200, and
     * there is no callback otherwise.
     */
    public void fetchRoomUsers(final RoomUserTypingListener listener, String roomId)
    {
        Log.v("RoomId", roomId);
        Call<RoomUserTyped> call = ApiClient.getApi().getRoomAdminList(roomId);
        call.enqueue(new Callback<RoomUserTyped>()
        {
            @Override
            public void onResponse(Call<RoomUserTyped> call, Response<RoomUserTyped> response)
            {
                if (response.raw().code() == 200)
                {
                    listener.onRoomUserTyping(response.body());
                }
            }

            @Override
            public void onFailure(Call<RoomUserTyped> call, Throwable t)
            {

            }
        });
    }

    /**
     * SearchUserCallback, built with this instance and the listener, handles the reply to the id
     * search.
     */
    public void doSearch(final UserSearchView listener, String id)
    {
        ApiClient.getApi().searchUserOrRoomById(id).enqueue(new SearchUserCallback(this, listener));
    }

    /**
     * RoomInfoCallback requests ranks through the activity's loader, passing
     * PartyLiveActivity.roomId and the activity's rankType. Only 200 replies reach onRankLoaded.
     */
    public void fetchRank(final RankListener listener, String roomId, String rankType)
    {
        Log.v("requestValue", roomId + "-" + rankType);
        Call<RankModel> call = ApiClient.getApi().getRoomRankList(roomId, rankType);
        call.enqueue(new Callback<RankModel>()
        {
            @Override
            public void onResponse(final Call<RankModel> call, Response<RankModel> response)
            {
                if (response.raw().code() == 200)
                {
                    RankModel rankModel = response.body();
                    listener.onRankLoaded(rankModel);
                }
            }

            @Override
            public void onFailure(Call<RankModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * Sends the type change for a user in a room and reports the reply through onUserTypeLoaded.
     * This happens only on status 200; other outcomes are silent.
     */
    public void fetchUserType(final UserTypeListener listener, String requestFor, String userId,
                              String roomId, String typeUpdate)
    {
        Log.v("requestvalue", requestFor + " " + userId + " " + roomId + " " + typeUpdate);
        Call<UserTypeModel> call = ApiClient.getApi().setUserTypeForEvent(requestFor, userId, roomId, typeUpdate);
        call.enqueue(new Callback<UserTypeModel>()
        {
            @Override
            public void onResponse(final Call<UserTypeModel> call, Response<UserTypeModel> response)
            {
                if (response.raw().code() == 200)
                {
                    UserTypeModel userTypeModel = response.body();
                    listener.onUserTypeLoaded(userTypeModel);
                }
            }

            @Override
            public void onFailure(Call<UserTypeModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * The listener must be a MainActivity. Both callbacks cast it to reach its loading dialog,
     * session and openPartyLive.
     */
    public void createBroadcast(final BroadcastCreateView listener, String roomId, String userId,
                                String broadcastName, String broadcastId)
    {
        Log.v("infors", "Rid:" + roomId + " userid:" + userId + " name:" + broadcastName + " code:" + broadcastId);

        Call<CreateBroadcast> call = ApiClient.getApi().createBroadcastEvent
                (roomId, userId, broadcastName, broadcastId);
        call.enqueue(new Callback<CreateBroadcast>()
        {
            @Override
            public void onResponse(Call<CreateBroadcast> call, Response<CreateBroadcast> response)
            {
                // On a non-200 reply, or a 200 reply whose result is false, nothing is shown and
                // the dialog is left as it is.
                if (response.raw().code() == 200)
                {
                    CreateBroadcast model = response.body();
                    MainActivity mainActivity = (MainActivity) listener;
                    try
                    {
                        if (model.isResult())
                        {
                            // Guarded dismiss: the dialog may be null or already closed by the
                            // time the reply arrives.
                            if (mainActivity.loadingDialog != null && mainActivity.loadingDialog.isShowing())
                            {
                                mainActivity.loadingDialog.dismiss();
                            }
                            // Both preference writes use apply(), which updates the in-memory
                            // preferences at once. That way the live screen opened below can
                            // already read "bcid" and "currentroomid". The broadcast id is turned
                            // into a String by concatenation.
                            mainActivity.session.preferences.edit()
                                    .putString("bcid", "" + model.getData().getBroadCastID()).apply();
                            // The current user becomes the signed-in user, and the room id is
                            // copied from the session, before the live screen opens.
                            mainActivity.session.setCurrentUserId(mainActivity.session.getUserId());
                            mainActivity.session.preferences.edit()
                                    .putString("currentroomid", mainActivity.session.getRoomId()).apply();
                            mainActivity.openPartyLive();
                        }
                    } catch (Exception e)
                    {
                        AppLog.logError(e, AppLog.message("createBroadcastResponse: "), "MainActivity");
                    }
                }
            }

            // Failure path: the same guarded dismiss, then a toast with the throwable's message.
            @Override
            public void onFailure(Call<CreateBroadcast> call, Throwable t)
            {
                MainActivity mainActivity = (MainActivity) listener;
                if (mainActivity.loadingDialog != null && mainActivity.loadingDialog.isShowing())
                {
                    mainActivity.loadingDialog.dismiss();
                }
                mainActivity.showToast(AppLog.message("Create broadcast failed: ").append(t.getMessage()).toString());
            }
        });
    }

    /**
     * TeenPattiResultCallback refreshes the wallet through the activity's loader after each round.
     * Only 200 replies reach onWalletLoaded.
     */
    public void fetchWallet(final WalletListener listener, String userId)
    {
        Call<WalletModel> call = ApiClient.getApi().getUserWalletInfo(userId);
        call.enqueue(new Callback<WalletModel>()
        {
            @Override
            public void onResponse(final Call<WalletModel> call, Response<WalletModel> response)
            {
                if (response.raw().code() == 200)
                {
                    WalletModel walletModel = response.body();
                    listener.onWalletLoaded(walletModel);
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * Posts a purchase through Volley. userId, amtCurrency, trnsType, prdId and roomId are parsed
     * to integers. purchasedAmt, refId, uniqueId and prdValidity go as strings, with uniqueId sent
     * under the key UDescription.
     */
    public void purchaseProduct(final Context context, final JsonErrorListener listener, String
            userId, String purchasedAmt, String amtCurrency, String refId, String uniqueId, String trnsType,
                                String prdValidity, String prdId, String roomId)
    {
        RequestQueue queue = Volley.newRequestQueue(context);
        JSONObject jsonRequest = null;
        try
        {
            jsonRequest = new JSONObject();
            // The first non-numeric value makes parseInt throw. The catch only logs, and the
            // request is still sent with the fields put before that point.
            jsonRequest.put("FK_UserID", Integer.parseInt(userId));
            jsonRequest.put("PurchasedAmt", purchasedAmt);
            jsonRequest.put("AmtCurrency", Integer.parseInt(amtCurrency));
            jsonRequest.put("RefID", refId);
            jsonRequest.put("UDescription", uniqueId);
            jsonRequest.put("TrnsType", Integer.parseInt(trnsType));
            jsonRequest.put("PrdID", Integer.parseInt(prdId));
            jsonRequest.put("FK_RoomID", Integer.parseInt(roomId));
            jsonRequest.put("PrdValidity", prdValidity);
            Log.v("PurchaseRequest", "" + jsonRequest.toString());
        } catch (Exception e)
        {
            Log.v("jkhfkjsdf", "" + e.getMessage());
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                AppLog.concat(new StringBuilder(), ApiClient.baseUrl, "Product/purchasedproduct"),
                jsonRequest, new com.android.volley.Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                Log.v("PurchaseResponse", "" + response);
                JSONObject jsonObject = response;
                try
                {
                    // A true result passes the response to listener.onJsonError, while a false one
                    // shows "Purchase Failed". A reply without a boolean result field throws and
                    // is shown as a JSON exception toast.
                    if (jsonObject.getBoolean("result"))
                    {
                        listener.onJsonError(response);
                    } else
                    {
                        Toast.makeText(context, "Purchase Failed",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception jsonException)
                {
                    Toast.makeText(context, AppLog.message("JSon Exception").append(jsonException.getMessage().toString()).toString(),
                            Toast.LENGTH_LONG).show();
                }


            }
        }, new com.android.volley.Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Volley errors, including timeouts and non-2xx statuses, show up only as a toast
                // and a log line; the listener is not called.
                VolleyError volleyError = error;
                Toast.makeText(context, AppLog.message("Volley Error").append(volleyError.getMessage()).toString(),
                        Toast.LENGTH_LONG).show();
                Log.v("sdgfjdsf", "" + volleyError.getMessage());
            }
        });
        queue.add(jsonObjectRequest);
        // Uses the same retry settings as uploadUserImage: a 6,000,000 ms timeout and one retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000 * 1000, 1, 1.0f));
    }

    /**
     * Sends the follow or unfollow of follow_UserID for FK_UserID with rid. Only a 200 reply
     * reaches onFollowChanged.
     */
    public void followUnfollow(final FollowListener listener, String follow_UserID,
                               String FK_UserID, String rid)
    {
        Log.v("RequestValue", follow_UserID + "-" + FK_UserID + "-" + rid);
        Call<FollowUnfollowModel> call = ApiClient.getApi().connectWithUser(follow_UserID, FK_UserID, rid);
        call.enqueue(new Callback<FollowUnfollowModel>()
        {
            @Override
            public void onResponse(Call<FollowUnfollowModel> call, Response<FollowUnfollowModel> response)
            {
                if (response.raw().code() == 200)
                {
                    listener.onFollowChanged(response.body());
                }
            }

            @Override
            public void onFailure(Call<FollowUnfollowModel> call, Throwable t)
            {

            }
        });
    }

    /**
     * Sets a product as the header for fkuserId in broadcast bcid. Unlike most methods here,
     * non-200 replies and failures are reported with a toast on the given context; success goes to
     * onHeaderSet.
     */
    public void setTheme(final Context context, final HeaderSetListener listener, String fkuserId,
                         String bcid, String header)
    {
        Log.d("WebApiCall", "setHeader: " + fkuserId + " " + bcid + " " + header);
        Call<SetHeader> call = ApiClient.getApi().setProductAsHeader(fkuserId, bcid, header);
        call.enqueue(new Callback<SetHeader>()
        {
            @Override
            public void onResponse(Call<SetHeader> call, Response<SetHeader> response)
            {
                if (response.raw().code() == 200)
                {
                    listener.onHeaderSet(response.body());
                } else
                {
                    Toast.makeText(context, AppLog.message("Set theme failed response").append(response.raw().code()).append(response.raw().message()).toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SetHeader> call, Throwable t)
            {
                Toast.makeText(context, AppLog.message("Set theme failed response").append(t.
                        getMessage()).toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

}

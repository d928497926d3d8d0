/*
 * Declares the HTTP endpoints the app calls, relative to the base URL given in ApiClient; Retrofit
 * turns each method into a Call whose reply body Gson maps into the named model. Every argument
 * except the JSON body of purchaseVip is sent as a URL path segment, not as a query or body field.
 * A Call does nothing until it is enqueued or executed, and callbacks such as those beside this
 * interface read the replies.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import com.google.gson.JsonObject;
import com.cynonia.live.models.AddCountryModel;
import com.cynonia.live.models.AdminModel;
import com.cynonia.live.models.BannedModel;
import com.cynonia.live.models.BetModel;
import com.cynonia.live.models.ConvertDiamond;
import com.cynonia.live.models.CountryListModel;
import com.cynonia.live.models.CreateBroadcast;
import com.cynonia.live.models.CreateProfileModel;
import com.cynonia.live.models.FamilyMemberModel;
import com.cynonia.live.models.FollowUnfollowModel;
import com.cynonia.live.models.GameInfoModel;
import com.cynonia.live.models.HostData;
import com.cynonia.live.models.LoginResponse;
import com.cynonia.live.models.OTPModel;
import com.cynonia.live.models.PasswordModel;
import com.cynonia.live.models.PurchasedProduct;
import com.cynonia.live.models.RankModel;
import com.cynonia.live.models.ReceivedGiftModel;
import com.cynonia.live.models.RegisterResponse;
import com.cynonia.live.models.RoomInfo;
import com.cynonia.live.models.RoomModel;
import com.cynonia.live.models.RoomUserTyped;
import com.cynonia.live.models.SearchAgency;
import com.cynonia.live.models.SearchModel;
import com.cynonia.live.models.SetHeader;
import com.cynonia.live.models.SocialLogin;
import com.cynonia.live.models.StoreProducts;
import com.cynonia.live.models.TeenPattiResultModel;
import com.cynonia.live.models.UpdateFamilyMemberModel;
import com.cynonia.live.models.UpdateWalletModel;
import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;
import com.cynonia.live.models.UserModel;
import com.cynonia.live.models.UserTypeModel;
import com.cynonia.live.models.WalletModel;
import com.cynonia.live.models.password_model.PasswordCheckResponse;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;
import com.cynonia.live.models.vip_data_model.VipDataResponse;
import com.cynonia.live.models.vip_purchase.VipPurchaseResponse;

import retrofit2.http.Body;

public interface ApiService {
    @GET("Login/getcountrylist")
    Call<CountryListModel> getCountryList();

    @GET("Login/loginbymobile/{mobile}/{pwd}/{IPAddress}")
    Call<LoginResponse> loginByMobile(@Path("mobile") String mobileNo, @Path("pwd") String password, @Path("IPAddress")String ipAddress);

    /**
     * Sent as POST with no request body; mobile, pwd and otp all ride in the path.
     */
    @POST("Login/newuserbymobile/{mobile}/{pwd}/{otp}")
    Call<RegisterResponse> registerByMobile(@Path("mobile")String mobileNo, @Path("pwd")String password, @Path("otp") String otp);

    /**
     * PUT with no body; same three-segment shape as registerByMobile but answered with
     * PasswordModel.
     */
    @PUT("Login/pwdresetbymobile/{mobile}/{pwd}/{otp}")
    Call<PasswordModel> resetPasswordByMobile(@Path("mobile") String mobile, @Path("pwd") String password, @Path("otp") String otp);

    @PUT("Profile/setuserdetailsinfo/{name}/{fkuserid}/{ID}/{language}/{country}/{bio}/{gender}/{dob}/{flag}")
    Call<CreateProfileModel> updateUserProfile(@Path("name") String name, @Path("fkuserid")String userId, @Path("ID") String id, @Path("language") String langauge, @Path("country")String country, @Path("bio")String bio, @Path("gender") String gender, @Path("dob") String dob, @Path("flag")String flag);

    @GET("Profile/getuserdetailinfo/{userid}/{refid}")
    Call<ProfileDataResponse> getUserDetailInfo(@Path("userid")String userid, @Path("refid")String refId);

    @GET("Room/getliveeventlist/{userid}/{ccode}/{flag}")
    Call<RoomModel> getLiveEventList(@Path("userid") String userId, @Path("ccode")String countryCode, @Path("flag")String flag);

    @GET("Profile/getconnecteduserlist/{fkuserid}/{type}")
    Call<UserModel> getConnectedUserList(@Path("fkuserid") String userId, @Path("type") String type);

    @GET("Profile/getuserwalletinfo/{userid}")
    Call<WalletModel> getUserWalletInfo(@Path("userid")String userId);

    /**
     * Its AdminModel reply is the type AdminStatusCallback handles, reading the admin flag from
     * the data.
     */
    @GET("Room/checkuseradminstatus/{userid}/{roomid}")
    Call<AdminModel> checkUserAdminStatus(@Path("userid")String userId, @Path("roomid")String roomId);

    @GET("Room/getuserroominfo/{fkuserid}/{bcastid}")
    Call<RoomInfo> getUserRoomInfo(@Path("fkuserid")String userId, @Path("bcastid")String broadcastId);

    @GET("Room/getroomadminlist/{roomid}")
    Call<RoomUserTyped> getRoomAdminList(@Path("roomid")String roomId);

    /**
     * Unlike most user-id endpoints here, userId is an int, so callers holding the id as a String
     * must convert it first.
     */
    @GET("Room/finduserroom/{fk_UserId}")
    Call<ResponseUserActiveRoom> findUserRoom(@Path("fk_UserId")int userId);

    @POST("Room/createbroadcastevent/{roomid}/{fkuserid}/{uname}/{ccode}")
    Call<CreateBroadcast> createBroadcastEvent(@Path("roomid")String roomId, @Path("fkuserid")String userId, @Path("uname")String username, @Path("ccode")String countryCode);

    @POST("Room/setusertypeforevent/{roomId}/{userId}/{flag}/{type}")
    Call<UserTypeModel> setUserTypeForEvent(@Path("roomId")String roomId, @Path("userId")String userId, @Path("flag")String flag, @Path("type")String type);

    @GET("Profile/getuserorroombyid/{id}")
    Call<SearchModel> searchUserOrRoomById(@Path("id") String userId);

    @GET("Product/getstoreproductitem/{cateid}")
    Call<StoreProducts> getStoreProducts(@Path("cateid") String cateId);

    @GET("Product/getpurchasedproductList/{fkuserid}")
    Call<PurchasedProduct> getPurchasedProducts(@Path("fkuserid") String fkuserid);

    @GET("Profile/searchagency/{ID}")
    Call<SearchAgency> searchAgency(@Path("ID") String searchTerm);

    @PUT("Product/setproductasheader/{FK_UserID}/{PurchasedID}/{flag}")
    Call<SetHeader> setProductAsHeader(@Path("FK_UserID") String userId, @Path("PurchasedID") String purchasedId,@Path("flag") String flag);

    @GET("Room/getroomwiseranklist/{roomid}/{ranktype}")
    Call<RankModel> getRoomRankList(@Path("roomid")String roomId, @Path("ranktype")String announceType);

    /**
     * The three bucket amounts are passed as strings in the path, so any number formatting is up
     * to the caller.
     */
    @POST("Game/loguserbetting/{userID}/{betID}/{bucketACoins}/{bucketBCoins}/{bucketCCoins}")
    Call<BetModel> logUserBetting(@Path("userID")String userId, @Path("betID")String betId, @Path("bucketACoins")String bucketACoins, @Path("bucketBCoins")String bucketBCoins, @Path("bucketCCoins")String bucketCCoins);

    /**
     * Takes the same userID and betID pair used by logUserBetting.
     */
    @GET("Game/getuserbettingresult/{userID}/{betID}")
    Call<TeenPattiResultModel> getUserBettingResult(@Path("userID") String userId, @Path("betID") String betId);

    @POST("Room/connectwithuser/{fromId}/{touserId}/{type}")
    Call<FollowUnfollowModel> connectWithUser(@Path("fromId") String followerId, @Path("touserId") String userId, @Path("type") String type);

    @GET("Game/getgameinfo")
    Call<GameInfoModel> getGameInfo();

    /**
     * The only endpoint with a request body: the JsonObject is written as JSON by the Gson
     * converter that ApiClient installs.
     */
    @POST("VIP/purchasevip")
    Call<VipPurchaseResponse> purchaseVip(@Body JsonObject jsonObject);

    @GET("VIP/getviplist")
    Call<VipDataResponse> getVipList();

    /**
     * POST with no body; socialid and IPAddress are both path segments.
     */
    @POST("Login/newuserbysocialid/{socialid}/{IPAddress}")
    Call<SocialLogin> loginBySocialId(@Path("socialid") String socialId, @Path("IPAddress") String ipAddress);

    /**
     * Shares the Room/getroomstatus path with checkRoomPassword; this form sends one segment, the
     * other adds rpwd as a second, and both reply with PasswordCheckResponse.
     */
    @GET("Room/getroomstatus/{roomid}")
    Call<PasswordCheckResponse> getRoomStatus(@Path("roomid")int roomId);

    @GET("Room/getroomstatus/{roomid}/{rpwd}")
    Call<PasswordCheckResponse> checkRoomPassword(@Path("roomid")int roomId, @Path("rpwd") String password);

    /**
     * FamilyMembersCallback consumes this FamilyMemberModel reply and indexes its data list from
     * position 0.
     */
    @GET("Profile/getfamilymemberslist/{AID}")
    Call<FamilyMemberModel> getFamilyMembersList(@Path("AID") String AgencyId);

    /**
     * UpdateFamilyMemberCallback handles the UpdateFamilyMemberModel reply and changes the member
     * list only when isResult is true.
     */
    @POST("Profile/updatefamilymember/{aid}/{userID}/{flag}")
    Call<UpdateFamilyMemberModel> updateFamilyMember(@Path("aid") String AID, @Path("userID") String userId, @Path("flag") String flag);

    /**
     * The whole mobile string is a single path segment named mobile_number_with_countrycode.
     */
    @POST("Login/sendotp/{mobile_number_with_countrycode}")
    Call<OTPModel> sendOtp(@Path("mobile_number_with_countrycode") String mobile);

    /**
     * Six path values, pwd among them, along with the payment fields; POST with no body, so every
     * value is part of the request URL.
     */
    @POST("Profile/userwalletupdation/{pwd}/{fkuserid}/{amt}/{flag}/{paymentid}/{ptype}")
    Call<UpdateWalletModel> updateUserWallet(@Path("pwd") String password, @Path("fkuserid") String userId, @Path("amt")String amount,
                                          @Path("flag")String flag, @Path("paymentid")String paymentId, @Path("ptype")String paymentType);

    @POST("Login/addcountryinfo/{ccode}/{cname}")
    Call<AddCountryModel> addCountryInfo(@Path("ccode") String countryCode, @Path("cname") String countryName);

    @GET("Profile/gethostlivedata/{fkuserId}")
    Call<HostData> getHostLiveData(@Path("fkuserId") String userId);

    /**
     * BannedStatusCallback reads data from this BannedModel and treats Y, in any case, as banned.
     */
    @GET("Login/getuserbanstatus/{userID}")
    Call<BannedModel> getUserBanStatus(@Path("userID") String userId);

    /**
     * ReceivedGiftsCallback passes this reply's body to its listener on HTTP 200.
     */
    @GET("Room/getuserreceivedgifts/{fk_UserId}")
    Call<ReceivedGiftModel> getUserReceivedGifts(@Path("fk_UserId") String userId);

    /**
     * PUT with the diamond amount as a string path segment.
     */
    @PUT("Profile/convertdiamondtocoins/{fkuserid}/{diamond}")
    Call<ConvertDiamond> convertDiamondToCoins(@Path("fkuserid") String userId, @Path("diamond") String diamond);

}

package app.api.requests;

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

import m.j0.a_2;

public interface ApiService {
    @m.j0.e_2("Login/getcountrylist")
    m.d_2<CountryListModel> getCountryList();

    @m.j0.e_2("Login/loginbymobile/{mobile}/{pwd}/{IPAddress}")
    m.d_2<LoginResponse> loginByMobile(@m.j0.p("mobile") String mobileNo, @m.j0.p("pwd") String password, @m.j0.p("IPAddress")String ipAddress);

    @m.j0.l_2("Login/newuserbymobile/{mobile}/{pwd}")
    m.d_2<RegisterResponse> registerByMobile(@m.j0.p("mobile")String mobileNo, @m.j0.p("pwd")String password);

    @m.j0.m_2("Login/pwdresetbymobile/{mobile}/{pwd}")
    m.d_2<PasswordModel> resetPasswordByMobile(@m.j0.p("mobile") String mobile, @m.j0.p("pwd") String password);

    @m.j0.m_2("Profile/setuserdetailsinfo/{name}/{fkuserid}/{ID}/{language}/{country}/{bio}/{gender}/{dob}/{flag}")
    m.d_2<CreateProfileModel> updateUserProfile(@m.j0.p("name") String name, @m.j0.p("fkuserid")String userId, @m.j0.p("ID") String id, @m.j0.p("language") String langauge, @m.j0.p("country")String country, @m.j0.p("bio")String bio, @m.j0.p("gender") String gender, @m.j0.p("dob") String dob, @m.j0.p("flag")String flag);

    @m.j0.e_2("Profile/getuserdetailinfo/{userid}/{refid}")
    m.d_2<ProfileDataResponse> getUserDetailInfo(@m.j0.p("userid")String userid, @m.j0.p("refid")String refId);

    @m.j0.e_2("Room/getliveeventlist/{userid}/{ccode}/{flag}")
    m.d_2<RoomModel> getLiveEventList(@m.j0.p("userid") String userId, @m.j0.p("ccode")String countryCode, @m.j0.p("flag")String flag);

    @m.j0.e_2("Profile/getconnecteduserlist/{fkuserid}/{type}")
    m.d_2<UserModel> getConnectedUserList(@m.j0.p("fkuserid") String userId, @m.j0.p("type") String type);

    @m.j0.e_2("Profile/getuserwalletinfo/{userid}")
    m.d_2<WalletModel> getUserWalletInfo(@m.j0.p("userid")String userId);

    @m.j0.e_2("Room/checkuseradminstatus/{userid}/{roomid}")
    m.d_2<AdminModel> checkUserAdminStatus(@m.j0.p("userid")String userId, @m.j0.p("roomid")String roomId);

    @m.j0.e_2("Room/getuserroominfo/{fkuserid}/{bcastid}")
    m.d_2<RoomInfo> getUserRoomInfo(@m.j0.p("fkuserid")String userId, @m.j0.p("bcastid")String broadcastId);

    @m.j0.e_2("Room/getroomadminlist/{roomid}")
    m.d_2<RoomUserTyped> getRoomAdminList(@m.j0.p("roomid")String roomId);

    @m.j0.e_2("Room/finduserroom/{fk_UserId}")
    m.d_2<ResponseUserActiveRoom> findUserRoom(@m.j0.p("fk_UserId")int userId);

    @m.j0.l_2("Room/createbroadcastevent/{roomid}/{fkuserid}/{uname}/{ccode}")
    m.d_2<CreateBroadcast> createBroadcastEvent(@m.j0.p("roomid")String roomId, @m.j0.p("fkuserid")String userId, @m.j0.p("uname")String username, @m.j0.p("ccode")String countryCode);

    @m.j0.l_2("Room/setusertypeforevent/{roomId}/{userId}/{flag}/{type}")
    m.d_2<UserTypeModel> setUserTypeForEvent(@m.j0.p("roomId")String roomId, @m.j0.p("userId")String userId, @m.j0.p("flag")String flag, @m.j0.p("type")String type);

    @m.j0.e_2("Profile/getuserorroombyid/{id}")
    m.d_2<SearchModel> searchUserOrRoomById(@m.j0.p("id") String userId);

    @m.j0.e_2("Product/getstoreproductitem/{cateid}")
    m.d_2<StoreProducts> getStoreProducts(@m.j0.p("cateid") String cateId);

    @m.j0.e_2("Product/getpurchasedproductList/{fkuserid}")
    m.d_2<PurchasedProduct> getPurchasedProducts(@m.j0.p("fkuserid") String fkuserid);

    @m.j0.e_2("Profile/searchagency/{ID}")
    m.d_2<SearchAgency> searchAgency(@m.j0.p("ID") String searchTerm);

    @m.j0.m_2("Product/setproductasheader/{FK_UserID}/{PurchasedID}/{flag}")
    m.d_2<SetHeader> setProductAsHeader(@m.j0.p("FK_UserID") String userId, @m.j0.p("PurchasedID") String purchasedId,@m.j0.p("flag") String flag);

    @m.j0.e_2("Room/getroomwiseranklist/{roomid}/{ranktype}")
    m.d_2<RankModel> getRoomRankList(@m.j0.p("roomid")String roomId, @m.j0.p("ranktype")String announceType);

    @m.j0.l_2("Game/loguserbetting/{userID}/{betID}/{bucketACoins}/{bucketBCoins}/{bucketCCoins}")
    m.d_2<BetModel> logUserBetting(@m.j0.p("userID")String userId, @m.j0.p("betID")String betId, @m.j0.p("bucketACoins")String bucketACoins, @m.j0.p("bucketBCoins")String bucketBCoins, @m.j0.p("bucketCCoins")String bucketCCoins);

    @m.j0.e_2("Game/getuserbettingresult/{userID}/{betID}")
    m.d_2<TeenPattiResultModel> getUserBettingResult(@m.j0.p("userID") String userId, @m.j0.p("betID") String betId);

    @m.j0.l_2("Room/connectwithuser/{fromId}/{touserId}/{type}")
    m.d_2<FollowUnfollowModel> connectWithUser(@m.j0.p("fromId") String followerId, @m.j0.p("touserId") String userId, @m.j0.p("type") String type);

    @m.j0.e_2("Game/getgameinfo")
    m.d_2<GameInfoModel> getGameInfo();

    @m.j0.l_2("VIP/purchasevip")
    m.d_2<VipPurchaseResponse> purchaseVip(@a_2 JsonObject jsonObject);

    @m.j0.e_2("VIP/getviplist")
    m.d_2<VipDataResponse> getVipList();

    @m.j0.l_2("Login/newuserbysocialid/{socialid}/{IPAddress}")
    m.d_2<SocialLogin> loginBySocialId(@m.j0.p("socialid") String socialId, @m.j0.p("IPAddress") String ipAddress);

    @m.j0.e_2("Room/getroomstatus/{roomid}")
    m.d_2<PasswordCheckResponse> getRoomStatus(@m.j0.p("roomid")int roomId);

    @m.j0.e_2("Profile/getfamilymemberslist/{AID}")
    m.d_2<FamilyMemberModel> getFamilyMembersList(@m.j0.p("AID") String AgencyId);

    @m.j0.l_2("Profile/updatefamilymember/{aid}/{userID}/{flag}")
    m.d_2<UpdateFamilyMemberModel> updateFamilyMember(@m.j0.p("aid") String AID, @m.j0.p("userID") String userId, @m.j0.p("flag") String flag);

    @m.j0.l_2("Login/sendotp/{mobile_number_with_countrycode}")
    m.d_2<OTPModel> sendOtp(@m.j0.p("mobile_number_with_countrycode") String mobile);

    @m.j0.l_2("Profile/userwalletupdation/{pwd}/{fkuserid}/{amt}/{flag}/{paymentid}/{ptype}")
    m.d_2<UpdateWalletModel> updateUserWallet(@m.j0.p("pwd") String password, @m.j0.p("fkuserid") String userId, @m.j0.p("amt")String amount,
                                          @m.j0.p("flag")String flag, @m.j0.p("paymentid")String paymentId, @m.j0.p("ptype")String paymentType);

    @m.j0.l_2("Login/addcountryinfo/{ccode}/{cname}")
    m.d_2<AddCountryModel> addCountryInfo(@m.j0.p("ccode") String countryCode, @m.j0.p("cname") String countryName);

    @m.j0.e_2("Profile/gethostlivedata/{fkuserId}")
    m.d_2<HostData> getHostLiveData(@m.j0.p("fkuserId") String userId);

    @m.j0.e_2("Login/getuserbanstatus/{userID}")
    m.d_2<BannedModel> getUserBanStatus(@m.j0.p("userID") String userId);

    @m.j0.e_2("Room/getuserreceivedgifts/{fk_UserId}")
    m.d_2<ReceivedGiftModel> getUserReceivedGifts(@m.j0.p("fk_UserId") String userId);

    @m.j0.m_2("Profile/convertdiamondtocoins/{fkuserid}/{diamond}")
    m.d_2<ConvertDiamond> convertDiamondToCoins(@m.j0.p("fkuserid") String userId, @m.j0.p("diamond") String diamond);

}

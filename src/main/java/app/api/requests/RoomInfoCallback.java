package app.api.requests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.util.Log;
import android.view.View;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.RoomInfo;

import app.callbacks.StartListener;

import app.listeners.PartyLiveAnimationCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

  public class RoomInfoCallback implements Callback<RoomInfo>
    {
        public final StartListener target;

        public RoomInfoCallback(ApiRequests apiRequests, StartListener listener)
        {
            target = listener;
        }

        @Override
        public void onResponse(Call<RoomInfo> call, Response<RoomInfo> response)
        {
            if (response.raw().code() == 200)
            {
                RoomInfo roomInfo = response.body();
                PartyLiveActivity activity = (PartyLiveActivity) target;
                try
                {
                    if (roomInfo.isResult())
                    {
                        if (roomInfo.getData() == null)
                        {
                            activity.leaveRoom();
                        } else
                        {
                            if (activity.roomChannel != null)
                            {
                                ChannelData data = activity.currentChannel = activity.roomChannel.channelData;
                                activity.memberCountText.setText(String.valueOf(data.getMemberList().size()));
                                if (activity.currentChannel.isUserMuted(activity.session.getUserId()))
                                {
                                    activity.micIcon.setImageResource(R.drawable.ic_mute);
                                } else
                                {
                                    activity.micIcon.setImageResource(R.drawable.ic_mic);
                                }
                            }
                            activity.session.setCurrentUserId(String.valueOf(roomInfo.getData().get(0).getFK_UserID()));
                            activity.roomPicUrl = roomInfo.getData().get(0).getRoomPic();
                            activity.roomName = roomInfo.getData().get(0).getRoomName();
                            activity.ownerImageUrl = roomInfo.getData().get(0).getROwnerImage();
                            activity.ownerName = roomInfo.getData().get(0).getROwnerName();
                            activity.roomCountry = roomInfo.getData().get(0).getRCountry();
                            activity.roomCountryCode = roomInfo.getData().get(0).getRcCode();
                            activity.roomAnnouncement = roomInfo.getData().get(0).getRAnnouncement();
                            if ((activity.roomPassword = roomInfo.getData().get(0).getRPwd()).isEmpty())
                            {
                                activity.lockIcon.setVisibility(View.GONE);
                            } else
                            {
                                activity.lockIcon.setVisibility(View.VISIBLE);
                            }
                            activity.ownerUniqueId = roomInfo.getData().get(0).getOwnerUniqueID();
                            String ownerThemeURL = roomInfo.getData().get(0).getOwnerThemeURL();
                            if (ownerThemeURL != null && !ownerThemeURL.isEmpty())
                            {
                                ((RequestBuilder) Glide.with(activity.themeBackground).load(ownerThemeURL)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)).into(activity.themeBackground);
                            } else
                            {
                                activity.themeBackground.setImageResource(R.drawable.live_bg);
                            }
                            activity.roomNameText.setText(activity.roomName);
                            activity.roomIdText.setText("ID :" + activity.ownerUniqueId);
                            ((RequestBuilder) Glide.with(activity.roomImage).load(activity.roomPicUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)).into(activity.roomImage);
                            ((RequestBuilder) Glide.with(activity.ownerImage)
                                    .load(roomInfo.getData().get(0).getROwnerImage()).diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .into(activity.ownerImage);
                            activity.ownerNameText.setText(activity.ownerName);
                            activity.apiRequests.fetchRank(activity, PartyLiveActivity.currentRoomId, activity.rankType);
                            String prdURL = roomInfo.getData().get(0).getPrdURL();
                            try
                            {
                                (activity.headwearTask = com.airbnb.lottie.LottieCompositionFactory.fromUrl(activity, prdURL))
                                        .b(new PartyLiveAnimationCallback(activity));
                            } catch (Exception e)
                            {
                                Log.d("PartyLiveActivity", "showOwnerHeadwear: " + e.getLocalizedMessage());
                            }
                        }
                    } else
                    {
                        activity.leaveRoom();
                    }
                } catch (Exception e)
                {
                }
            }
        }

        @Override
        public void onFailure(Call<RoomInfo> call, Throwable t)
        {

        }
    }

/*
 * Applies a room-info reply to a PartyLiveActivity. On status 200 with a true result and non-null
 * data, it copies the first data row's room and owner details into the activity's fields and views
 * and loads the room, owner and theme images with Glide. It then requests the room ranking and
 * starts loading an animation from the row's product URL. A true result with null data, or a false
 * result, makes the activity leave the room. Non-200 replies and failures are ignored, and an
 * exception midway leaves the update partly applied.
 */
package app.api.requests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.airbnb.lottie.LottieCompositionFactory;
import android.util.Log;
import android.view.View;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.RoomInfo;

import app.callbacks.RoomInfoView;

import app.listeners.PartyLiveAnimationCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

  /**
   * The target must be a PartyLiveActivity, since onResponse casts it before reading its fields.
   */
  public class RoomInfoCallback implements Callback<RoomInfo>
    {
        public final RoomInfoView target;

        /**
         * The ApiRequests argument is not stored; only the listener is kept.
         */
        public RoomInfoCallback(ApiRequests apiRequests, RoomInfoView listener)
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
                            // Member count and mic state come from the room controller's channel
                            // data, not from this reply. They are refreshed only when a controller
                            // exists, and that same ChannelData is also stored on the activity.
                            if (activity.roomController != null)
                            {
                                ChannelData data = activity.channelData = activity.roomController.channelData;
                                activity.viewerCountView.setText(String.valueOf(data.getMemberList().size()));
                                // The mic icon shows muted when the session's own user is muted in
                                // that channel.
                                if (activity.channelData.isUserMuted(activity.session.getUserId()))
                                {
                                    activity.micIcon.setImageResource(R.drawable.ic_mute);
                                } else
                                {
                                    activity.micIcon.setImageResource(R.drawable.ic_mic);
                                }
                            }
                            // Every value below comes from the first row, get(0); an empty list
                            // throws, and the outer catch drops the rest of the update. The
                            // owner's FK_UserID becomes the session's current user id.
                            activity.session.setCurrentUserId(String.valueOf(roomInfo.getData().get(0).getFK_UserID()));
                            activity.roomImage = roomInfo.getData().get(0).getRoomPic();
                            activity.roomName = roomInfo.getData().get(0).getRoomName();
                            activity.ownerImage = roomInfo.getData().get(0).getROwnerImage();
                            activity.ownerName = roomInfo.getData().get(0).getROwnerName();
                            activity.roomCountry = roomInfo.getData().get(0).getRCountry();
                            activity.countryCode = roomInfo.getData().get(0).getRcCode();
                            activity.roomAnnouncement = roomInfo.getData().get(0).getRAnnouncement();
                            activity.roomType = roomInfo.getData().get(0).getRType();
                            // The password is stored and tested in one step. An empty password
                            // hides the lock icon; any other value shows it.
                            if ((activity.roomPasswordValue = roomInfo.getData().get(0).getRPwd()).isEmpty())
                            {
                                activity.lockIcon.setVisibility(View.GONE);
                            } else
                            {
                                activity.lockIcon.setVisibility(View.VISIBLE);
                            }
                            activity.ownerUniqueId = roomInfo.getData().get(0).getOwnerUniqueID();
                            String ownerThemeURL = roomInfo.getData().get(0).getOwnerThemeURL();
                            // DiskCacheStrategy.DATA keeps the downloaded source data on disk.
                            // Without a theme URL, the bundled live_bg drawable is shown instead.
                            if (ownerThemeURL != null && !ownerThemeURL.isEmpty())
                            {
                                ((RequestBuilder) Glide.with(activity.bgIcon).load(ownerThemeURL)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)).into(activity.bgIcon);
                            } else
                            {
                                activity.bgIcon.setImageResource(R.drawable.live_bg);
                            }
                            activity.roomNameView.setText(activity.roomName);
                            // The visible ID is "ID :" followed by the owner's unique id, not the
                            // room id.
                            activity.roomIdView.setText("ID :" + activity.ownerUniqueId);
                            ((RequestBuilder) Glide.with(activity.roomIcon).load(activity.roomImage)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)).into(activity.roomIcon);
                            ((RequestBuilder) Glide.with(activity.ownerAvatar)
                                    .load(roomInfo.getData().get(0).getROwnerImage()).diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .into(activity.ownerAvatar);
                            activity.ownerNameView.setText(activity.ownerName);
                            // Rank loading starts only after the room details are in place, and
                            // the reply comes back to the same activity as its RankListener.
                            activity.loader.fetchRank(activity, PartyLiveActivity.roomId, activity.rankType);
                            String prdURL = roomInfo.getData().get(0).getPrdURL();
                            // The task from LottieCompositionFactory.fromUrl is kept in
                            // luckyAnimTask, and PartyLiveAnimationCallback receives the loaded
                            // composition. An exception while creating the task is logged instead
                            // of aborting the update.
                            try
                            {
                                (activity.luckyAnimTask = LottieCompositionFactory.fromUrl(activity, prdURL))
                                        .addListener(new PartyLiveAnimationCallback(activity));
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

        /**
         * A failed call leaves the room screen unchanged.
         */
        @Override
        public void onFailure(Call<RoomInfo> call, Throwable t)
        {

        }
    }

/*
 * Edits the user's profile in one of two modes chosen in onCreate: "I" when intent extras are
 * present, "U" otherwise. Fields are prefilled from the stored user row and edited through a name
 * dialog, date pickers, a gender toggle and other activities; static fields carry values across
 * instances. A picked image is cropped square, shown, and Base64-encoded on the executor, and "U"
 * mode uploads it at once. Saving checks the fields and calls updateProfile; onJsonResponse then
 * opens MainActivity ("I") or refetches the profile ("U"), which onProfileLoaded stores locally
 * before going back.
 */
package com.cynonia.live.activities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.cynonia.live.ChatRoomApplication;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import app.api.requests.PermissionActivity;
import app.callbacks.ErrorListener;
import app.callbacks.JsonResponseListener;
import app.callbacks.ProfileDataListener;
import app.listeners.EditProfileRunnable;

import app.util.AppLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickClick;
import com.vansuita.pickimage.listeners.IPickResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class EditProfileActivity extends PermissionActivity implements View.OnClickListener,
		ErrorListener, ProfileDataListener, JsonResponseListener, IPickResult, IPickCancel {

	public TextView nameText, bioText, countryText, dobText, titleText, confirmText;
	public Button saveButton, maleButton, femaleButton;
	public ImageView backButton, backgroundImage;
	/**
	 * mode is "I" or "U", set in onCreate. imageBase64 stays empty until a cropped image is
	 * encoded, and "I" mode refuses to save while it is empty.
	 */
	public String dob = "", mode = "I", imageBase64 = "";
	public LinearLayout tagLayout;
	public Dialog nameDialog;
	public EditText nameInput;
	public Button confirmNameButton, cancelNameButton;
	public RecyclerView tagRecycler;
	public CircleImageView profileImage;
	/**
	 * savedProfile is the stored row read in onCreate and is null when there is none; profileMap
	 * is built from a server response in onProfileLoaded.
	 */
	public Map<String, String> savedProfile = new HashMap<>();
	public Map<String, String> profileMap;
	public BottomSheetDialog dateSheet;
	public DatePicker datePicker;

	public DatePickerDialog dateDialog;
	/**
	 * Static, so these values outlive an instance. onStart copies a non-empty bio and country into
	 * the views, and each save overwrites name, bio and country from the views, while gender
	 * follows the toggle.
	 */
	public static String name = "", country = "", bio = "", gender = "M";


	/*-----------METHOD TO SHOW PROGRESSBAR DIALOG-------------*/
	public static void showProgress(EditProfileActivity activity) {
		activity.loadingDialog.show();
	}



	/*-----------CREATE DIALOG METHOD FOR NAME-------------*/
	public final void createNameDialog() {
		try {
			// Built once in onCreate and reused; onClick fills nameInput from the current name
			// before showing it and copies the text back on confirm.
			nameDialog = new Dialog(this);
			nameDialog.setContentView(R.layout.username_dialog);
			Objects.requireNonNull(nameDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			nameInput = nameDialog.findViewById(R.id.name_et);
			confirmNameButton = nameDialog.findViewById(R.id.confirm_btn);
			cancelNameButton = nameDialog.findViewById(R.id.cancel_name_btn);
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("createNameDialog: "), "EditProfileActivity");
		}
	}




	/*-----------CREATE DIALOG METHOD FOR DATE-----------*/
	public static void updateDate(EditProfileActivity activity, int day, int month, int year) {
		// Static entry point used by the DatePickerDialog listener; month must already count from
		// 1.
		activity.setDobText(day, month, year);
	}


	public final void createDatePicker() {
		try {
			View datePickerView = getLayoutInflater().inflate(R.layout.calender_view, null);
			dateSheet = new BottomSheetDialog(this, R.style.WhiteBottomsheetTheme);
			dateSheet.setContentView(datePickerView);
			confirmText = dateSheet.findViewById(R.id.confirm_tv);
			datePicker = dateSheet.findViewById(R.id.picker);
			confirmText.setOnClickListener(this);
			// Caps the picker at the current time, so a birth date in the future cannot be picked.
			datePicker.setMaxDate(System.currentTimeMillis());
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("createDatePicker: "), "EditProfileActivity");
		}
	}


	public final void setDobText(int day, int month, int year) {
		try {
			// monthText starts as the unpadded month and is replaced only when the month is below
			// 10.
			String dayText, monthText = String.valueOf(month);
			if (day < 10) {
				dayText = "0" + day;
			} else {
				dayText = "" + day;
			}
			if (month < 10) {
				monthText = "0" + month;
			}
			// Builds year-month-day with a two-digit day and month, e.g. day 5, month 3, year 2001
			// gives "2001-03-05". dob is then read back from the view so the field and the label
			// match.
			dobText.setText(String.format(Locale.ENGLISH, "%d-%s-%s", year, monthText, dayText));
			dob = dobText.getText().toString();
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("dateFomate: "), "EditProfileActivity");
		}
	}

	/*-----------CALL BACK FOR IMAGE SELECTION-------------*/
	@Override
	public void onPickResult(PickResult pickResult) {
		try {
			// Camera picks go straight to the square cropper, whose result comes back to
			// onActivityResult under the cropper's request code.
			CropImage.ActivityBuilder cropBuilder = CropImage.activity(pickResult.getUri());
			cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
			cropBuilder.setAspectRatio(1, 1);
			cropBuilder.start(this);
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("onPickResult: "), "EditProfileActivity");
		}
	}

	public void convertImage(CropImage.ActivityResult result) {
		// Runs on the executor thread from onActivityResult, not on the main thread.
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// The cropped image is re-encoded as PNG at quality 100 and then as Base64, so the
			// string grows with the image's pixel size.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
			byte[] byteArray = byteArrayOutputStream.toByteArray();

			imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);

			// Only update mode uploads right away, with type "P" and the session user id; in "I"
			// mode the string only marks that a picture exists for the save check. runOnUiThread
			// is needed because this method runs on the executor.
			if (mode.equalsIgnoreCase("U")) {
				runOnUiThread(new EditProfileRunnable(this));
				loader.uploadUserImage(this, this, "P", session.getUserId(), imageBase64);
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("convert: "), "EditProfileActivity");
		}
	}

	public final void showImagePickerDialog() {
		try {
			PickSetup pickSetup = new PickSetup();
			pickSetup.setTitle("Choose Profile Pic");
			pickSetup.setGalleryIcon(R.mipmap.gallery_colored);
			pickSetup.setCameraIcon(R.mipmap.camera_colored);
			pickSetup.setTitleColor(R.color.colorAccent);
			// Bundle it properly
			final PickImageDialog dialog = new PickImageDialog();
			Bundle bundle = new Bundle();
			bundle.putSerializable("SETUP_TAG", pickSetup);
			dialog.setArguments(bundle);
			dialog.setOnPickCancel(null);
			// Gallery clicks bypass the dialog's own gallery handling and open a system chooser
			// with request code 1115, which onActivityResult matches.
			dialog.setOnClick(new IPickClick() {
				@Override
				public void onGalleryClick() {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1115);
					dialog.dismiss();
				}

				@Override
				public void onCameraClick() {
					dialog.launchCamera();
				}
			});
			dialog.setOnPickResult(this);
			dialog.show(this);
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("showDialog: "), "EditProfileActivity");
		}


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled result returns early, and any other code that is not RESULT_OK is ignored as
		// well.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		if (resultCode == Activity.RESULT_OK) {
			try {
				switch (requestCode){
					// cropped image
					case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
						CropImage.ActivityResult result = CropImage.getActivityResult(intent);
						// Skipping both Glide caches makes it load the new crop fresh, not an
						// image cached earlier for the same uri.
						Glide.with(this)
								.load(result.getUri())
								.apply(new RequestOptions()
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.skipMemoryCache(true)
										.placeholder(R.drawable.ic_profile)
										.error(R.drawable.ic_v_logo))
								.into(profileImage);

						// Decoding, compressing and encoding run on the shared executor so they
						// stay off the main thread; convertImage posts back to the UI itself.
						ChatRoomApplication.executor.execute(() -> convertImage(result));
						break;

					// picked from gallery, crop it
					case 1115:
						// Gallery picks are cropped square too, so both image sources end in the
						// crop branch above.
						CropImage.ActivityBuilder cropBuilder = CropImage.activity(intent.getData());
						cropBuilder.setCropShape(CropImageView.CropShape.RECTANGLE);
						cropBuilder.setAspectRatio(1, 1);
						cropBuilder.start(this);
						break;
				}
			} catch (Exception e) {
				AppLog.logError(e, AppLog.message("onActivityResult: "), "EditProfileActivity");

			}
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// In insert mode, back opens ContainerActivity and finishes this activity; update mode
			// uses normal back navigation.
			if (mode.equalsIgnoreCase("i")) {
				Intent intent = new Intent(EditProfileActivity.this, ContainerActivity.class);
				startActivity(intent);
				finish();
			} else {
				super.onBackPressed();
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("onBackPressed: "), "EditProfileActivity");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.name_tv:
				nameInput.setText(nameText.getText().toString());
				nameDialog.show();
				break;

			case R.id.confirm_btn:
				nameText.setText(nameInput.getText().toString());
				nameDialog.dismiss();
				break;

			case R.id.cancel_name_btn:
				nameDialog.dismiss();
				break;

			case R.id.confirm_tv:
				try {
					dateSheet.dismiss();
					// getMonth counts from 0, so 1 is added to pass a calendar month to
					// setDobText.
					setDobText(datePicker.getDayOfMonth(), datePicker.getMonth() + 1, datePicker.getYear());
				} catch (Exception ex) {
					AppLog.logError(ex, AppLog.message("onClick: "), "EditProfileActivity");
				}
				break;

			case R.id.dob_tv:
				dateDialog.show();
				break;

			case R.id.country_tv:
				Intent countryIntent = new Intent(EditProfileActivity.this, CountryActivity.class);
				startActivity(countryIntent);
				break;

			case R.id.bio_tv:
				Intent bioIntent = new Intent(EditProfileActivity.this, BioActivity.class);
				startActivity(bioIntent);
				break;

			case R.id.back_iv:
				onBackPressed();
				break;
				case R.id.profile_civ:
					try {
						// A null permission list counts as granted. One missing permission is
						// enough to request the whole list with request code 1 instead of opening
						// the picker.
						String[] permissions = REQUIRED_PERMISSIONS;
						boolean granted = true;
						if (permissions != null) {
							for (String permission : permissions) {
								if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
									granted = false;
									break;
								}
							}
						}
						if (granted) {
							showImagePickerDialog();
						} else {
							ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 1);
						}
					} catch (Exception ex) {
						AppLog.logError(ex, AppLog.message("onClick: "), "EditProfileActivity");
					}
					break;


			case R.id.tag_ll:
				Intent tag = new Intent(EditProfileActivity.this, TagActivity.class);
				startActivity(tag);
				break;


			case R.id.save_btn:
				try {
					// The static fields are refreshed from the views on every save attempt, even
					// when a check below fails.
					name = nameText.getText().toString();
					bio = bioText.getText().toString();
					dob = dobText.getText().toString().trim();
					country = countryText.getText().toString().trim();
					// Insert mode also requires a picture. The checks run in order and stop at the
					// first empty value, showing only that value's toast.
					if (mode.equalsIgnoreCase("I")) {
						if (imageBase64.isEmpty()) {
							showToast(getString(R.string.upload_profile_picture));
						} else if (name.isEmpty()) {
							showToast(getString(R.string.enter_name));
						} else if (bio.isEmpty()) {
							showToast(getString(R.string.enter_bio));
						} else if (dob.isEmpty()) {
							showToast(getString(R.string.select_dob));
						} else if (country.isEmpty()) {
							showToast(getString(R.string.select_country));
						} else {
							loadingDialog.show();
							String languages = "English";
							// The language is fixed to English and the current time in
							// milliseconds is sent as a string; the response arrives in
							// onJsonResponse.
							loader.updateProfile(this, name, session.getUserId(), System.currentTimeMillis() + "", languages, country,
									bio, gender, dob, mode);
						}
					} else {
						if (name.isEmpty()) {
							showToast(getString(R.string.enter_name));
						} else if (bio.isEmpty()) {
							showToast(getString(R.string.enter_bio));
						} else if (dob.isEmpty()) {
							showToast(getString(R.string.select_dob));
						} else if (country.isEmpty()) {
							showToast(getString(R.string.select_country));
						} else {
							loadingDialog.show();
							String languages = "English";
							loader.updateProfile(this, name, session.getUserId(), System.currentTimeMillis() + "", languages, country,
									bio, gender, dob, mode);
						}
					}
				} catch (Exception ex) {
					AppLog.logError(ex, AppLog.message("onClick: "), "EditProfileActivity");
				}
				break;

			case R.id.male_btn:
				gender = "M";
				// The chosen button gets the dark-blue border and text, and the other gets the
				// gray border with a fixed inactive text colour; the female branch mirrors this.
				maleButton.setBackgroundResource(R.drawable.darkblue_border_radius30);
				maleButton.setTextColor(getResources().getColor(R.color.darkblue));
				femaleButton.setTextColor(Color.parseColor("#8c8c94"));
				femaleButton.setBackgroundResource(R.drawable.gray_border_radius30);
				break;

			case R.id.female_btn:
				gender = "F";
				maleButton.setBackgroundResource(R.drawable.gray_border_radius30);
				maleButton.setTextColor(Color.parseColor("#8c8c94"));
				femaleButton.setTextColor(getResources().getColor(R.color.darkblue));
				femaleButton.setBackgroundResource(R.drawable.darkblue_border_radius30);
				break;
		}

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		try {
			Volley.newRequestQueue(this);
			// Reads the stored row for the session user; when it is null, the prefill below is
			// skipped and the views stay empty.
			savedProfile = helper.getUser(session.getUserId());
			createNameDialog();
			createDatePicker();
			saveButton = findViewById(R.id.save_btn);
			maleButton = findViewById(R.id.male_btn);
			femaleButton = findViewById(R.id.female_btn);
			titleText = findViewById(R.id.title_tv);
			tagRecycler = findViewById(R.id.tag_recycler);
			// Tags are laid out in a grid of three columns.
			tagRecycler.setLayoutManager(new GridLayoutManager(this, 3));
			profileImage = findViewById(R.id.profile_civ);
			backgroundImage = findViewById(R.id.backimage_iv);
			tagLayout = findViewById(R.id.tag_ll);
			backButton = findViewById(R.id.back_iv);
			nameText = findViewById(R.id.name_tv);
			bioText = findViewById(R.id.bio_tv);
			countryText = findViewById(R.id.country_tv);
			dobText = findViewById(R.id.dob_tv);

			if (savedProfile != null) {
				nameText.setText(savedProfile.get("name")); // name set
				countryText.setText(savedProfile.get("country")); // country name set
				// Only the part before "T" is shown, so "2001-03-05T00:00:00" appears as
				// "2001-03-05". A missing dob, gender or image key makes requireNonNull throw, and
				// the catch skips the rest of the prefill.
				String[] dob = Objects.requireNonNull(savedProfile.get("dob")).split("T");
				dobText.setText(dob[0]); // birthday set
				bioText.setText(savedProfile.get("bio")); // bio set
				// "m" in either case selects male; any other stored value selects female.
				if (Objects.requireNonNull(savedProfile.get("gender")).equalsIgnoreCase("m")) {
					gender = "M";
					maleButton.setBackgroundResource(R.drawable.darkblue_border_radius30);
					maleButton.setTextColor(getResources().getColor(R.color.darkblue));
					femaleButton.setTextColor(Color.parseColor("#8c8c94"));
					femaleButton.setBackgroundResource(R.drawable.gray_border_radius30);
				} else {
					maleButton.setBackgroundResource(R.drawable.gray_border_radius30);
					maleButton.setTextColor(Color.parseColor("#8c8c94"));
					femaleButton.setTextColor(getResources().getColor(R.color.darkblue));
					femaleButton.setBackgroundResource(R.drawable.darkblue_border_radius30);
					gender = "F";
				}
				if (!Objects.requireNonNull(savedProfile.get("image")).isEmpty()) {
					Glide.with(this)
							.load(savedProfile.get("image"))
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.skipMemoryCache(true)
							.into(profileImage);
				}
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("findViewId: "), "EditProfileActivity");
		}

		// Listeners are attached outside the try, so they are still set when the prefill throws.
		nameText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		bioText.setOnClickListener(this);
		countryText.setOnClickListener(this);
		cancelNameButton.setOnClickListener(this);
		confirmNameButton.setOnClickListener(this);
		tagLayout.setOnClickListener(this);
		dobText.setOnClickListener(this);
		profileImage.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		try {
			// Any extras select insert mode and supply the title; without extras the activity
			// edits an existing profile.
			if (bundle != null) {
				mode = "I";
				titleText.setText(bundle.getString("title"));
			} else {
				mode = "U";
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("onCreate: "), "EditProfileActivity");
		}
		Calendar calendar = Calendar.getInstance();
		// The dialog opens on today's date, and the chosen date is formatted by setDobText through
		// updateDate.
		dateDialog = new DatePickerDialog(this, R.style.DateDialogTheme, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				calendar.set(year, month, day);
				// the picker's month is zero-based
				updateDate(EditProfileActivity.this, day, month + 1, year);
			}

		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Runs each time the activity becomes visible, so non-empty static values replace the
			// text prefilled in onCreate.
			if (!bio.isEmpty()) {
				bioText.setText(bio); // getting bio From "Bio" activity
			}
			if (!country.isEmpty()) {
				countryText.setText(country); // getting country name From "Country" activity
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("onStart: "), "EditProfileActivity");
		}
	}

	@Override
	public void onJsonResponse(JSONObject jsonObject) {
		try {
			// The loading dialog is dismissed in both modes before the response is handled.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (mode.equalsIgnoreCase("I")) {
				// Insert mode moves on to MainActivity without finishing this activity; update
				// mode shows the server message and reloads the profile.
				Intent mainIntent = new Intent(EditProfileActivity.this, MainActivity.class);
				startActivity(mainIntent);
			} else {
				showToast(jsonObject.getString("message"));
				String userId = session.getUserId();
				// The id is read before session.clear() so the fetch still has it; the same id is
				// passed as both user and profile id.
				String profileId = session.getUserId();
				session.clear();
				loader.fetchProfile(this, userId, profileId);
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("updateImage: "), "EditProfileActivity");
		}
	}


	@Override
	public void onProfileLoaded(ProfileDataResponse profileDataResponse) {
		try {
			if (profileDataResponse.isResult()) {
				nameText.setText(profileDataResponse.getData().getUName());
				profileMap = new HashMap<>();
				profileMap.put("id", "" + session.getUserId());
				// Each value is joined onto "", so a null from a getter is stored as the text
				// "null"; email, mobile and tag are stored empty.
				profileMap.put("name", "" + profileDataResponse.getData().getUName());
				profileMap.put("email", "");
				profileMap.put("mobile", "");
				profileMap.put("bio", "" + profileDataResponse.getData().getUBio());
				profileMap.put("gender", "" + profileDataResponse.getData().getGender());
				profileMap.put("dob", "" + profileDataResponse.getData().getDob());
				profileMap.put("country", "" + profileDataResponse.getData().getCountry());
				profileMap.put("tag", "");
				profileMap.put("image", "" + profileDataResponse.getData().getUImage());
				profileMap.put("followers", "" + profileDataResponse.getData().getUFollowersCount());
				profileMap.put("followings", "" + profileDataResponse.getData().getUFollowingCount());
				profileMap.put("friends", "" + profileDataResponse.getData().getUFriendsCount());
				profileMap.put("star", "" + profileDataResponse.getData().getUStarCount());
				profileMap.put("diamond", "" + profileDataResponse.getData().getUDiamondCount());
				profileMap.put("agencyName", "" + profileDataResponse.getData().getAgencyName());
				profileMap.put("agencyType", "" + profileDataResponse.getData().getAgencyType());
				profileMap.put("agencyStatus", "" + profileDataResponse.getData().getAgencyStatus());
				profileMap.put("agencyID", "" + profileDataResponse.getData().getAgencyID());
				profileMap.put("agencyTag", "" + profileDataResponse.getData().getAgencyTag());
				profileMap.put("familyStatus", "" + profileDataResponse.getData().getIsFamilyGroupCreated());
				profileMap.put("familyImage", "" + profileDataResponse.getData().getFamilyURL());


				//If there is data in table
				Map<String, String> profileDetails = helper.getUser(session.getUserId());
				// Inserts when no row exists yet for the user; otherwise the existing row is
				// updated.
				if (null == profileDetails) {
					helper.insertUser(profileMap);
				} else {
					helper.updateUser(profileMap);
				}
				// Only update mode reaches this response, so this is a normal back that closes the
				// screen.
				onBackPressed();
				showToast(getString(R.string.profile_updated));
			} else {
				showToast(profileDataResponse.getMessage());
			}
		} catch (Exception ex) {
			AppLog.logError(ex, AppLog.message("profileResponse: "), "EditProfileActivity");
		}
	}

	@Override
	public void onCancelClick() {

	}
}

/*
 * Draws one round of a three-bucket card game from a server result. On status 200 it reads the
 * coin totals of buckets A, B and C into a PartyLiveActivity and picks the winning bucket from how
 * the totals compare. It shows a random high hand with a winner mark in that bucket and two
 * different random low hands in the other two, then asks the activity's loader for a fresh wallet.
 * The hands come from AppUtils.getHighCards and getLowCards, indexed with the activity's own
 * Random. Non-200 replies and failures do nothing, and exceptions are only logged.
 */
package app.api.requests;

import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.TeenPattiResultModel;

import app.callbacks.TeenPattiResultView;

import app.util.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The target must be a PartyLiveActivity; the ApiRequests constructor argument is not kept.
 */
public class TeenPattiResultCallback implements Callback<TeenPattiResultModel>
    {
        public final TeenPattiResultView target;

        public TeenPattiResultCallback(ApiRequests apiRequests, TeenPattiResultView listener)
        {
            target = listener;
        }

        @Override
        public void onResponse(Call<TeenPattiResultModel> call, Response<TeenPattiResultModel> response)
        {
            if (response.raw().code() == 200)
            {
                TeenPattiResultModel result = response.body();
                PartyLiveActivity activity = (PartyLiveActivity) target;
                try
                {
                    // An empty total string leaves the bucket field with whatever it held before.
                    // A non-numeric one throws NumberFormatException, which is logged and ends the
                    // round there.
                    if (!result.getData().getTotalCoinsA_Bucket().isEmpty())
                    {
                        activity.bucketATotal = Double.parseDouble(result.getData().getTotalCoinsA_Bucket());
                    }
                    if (!result.getData().getTotalCoinsB_Bucket().isEmpty())
                    {
                        activity.bucketBTotal = Double.parseDouble(result.getData().getTotalCoinsB_Bucket());
                    }
                    if (!result.getData().getTotalCoinsC_Bucket().isEmpty())
                    {
                        activity.bucketCTotal = Double.parseDouble(result.getData().getTotalCoinsC_Bucket());
                    }
                    // nextInt(11) yields 0 to 10, so both card lists must hold at least 11 hands.
                    // A shorter list throws IndexOutOfBoundsException, which is caught and logged,
                    // and the wallet refresh is then skipped.
                    activity.winningHandIndex = activity.random.nextInt(11) + 0;
                    activity.losingHandIndex = activity.random.nextInt(11) + 0;
                    activity.winningHands = AppUtils.getHighCards();
                    activity.losingHands = AppUtils.getLowCards();
                    // The winning hand is picked before any totals are compared; the totals decide
                    // only which bucket shows it.
                    activity.winningHand = activity.winningHands.get(activity.winningHandIndex);
                    // The winning hand goes to the bucket with the second-highest total. Of buckets
                    // tied for the highest, the earlier one (A, then B) counts as the highest.
                    if (activity.bucketATotal >= activity.bucketBTotal && activity.bucketATotal >= activity.bucketCTotal)
                    {
                        // A is highest here. B wins only when strictly above C, so a B = C tie
                        // goes to C. Example: A 500, B 300, C 100 gives B the winning hand, A the
                        // first losing hand and C the other.
                        if (activity.bucketBTotal > activity.bucketCTotal)
                        {
                            // Every branch makes all three card views visible and shows exactly
                            // one of the three winner marks.
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.GONE);
                            activity.winnerMarkB.setVisibility(View.VISIBLE);
                            activity.winnerMarkC.setVisibility(View.GONE);
                            activity.cardB1.setImageResource(activity.winningHand.getOne());
                            activity.cardB2.setImageResource(activity.winningHand.getTwo());
                            activity.cardB3.setImageResource(activity.winningHand.getThree());
                            // The second losing hand always differs from the first: index 0 pairs
                            // with 1, and any other index k pairs with k - 1. For example, 4 pairs
                            // with 3, so both stay within 0 to 10. Each branch repeats this rule.
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardA1.setImageResource(activity.losingHand.getOne());
                            activity.cardA2.setImageResource(activity.losingHand.getTwo());
                            activity.cardA3.setImageResource(activity.losingHand.getThree());
                            activity.cardC1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardC2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardC3.setImageResource(activity.otherLosingHand.getThree());
                        } else
                        {
                            // A is highest and C is at least B, so C wins, B gets the first losing
                            // hand and A the other. Example: A 500, B 100, C 300.
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.GONE);
                            activity.winnerMarkB.setVisibility(View.GONE);
                            activity.winnerMarkC.setVisibility(View.VISIBLE);
                            activity.cardC1.setImageResource(activity.winningHand.getOne());
                            activity.cardC2.setImageResource(activity.winningHand.getTwo());
                            activity.cardC3.setImageResource(activity.winningHand.getThree());
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardB1.setImageResource(activity.losingHand.getOne());
                            activity.cardB2.setImageResource(activity.losingHand.getTwo());
                            activity.cardB3.setImageResource(activity.losingHand.getThree());
                            activity.cardA1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardA2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardA3.setImageResource(activity.otherLosingHand.getThree());
                        }
                    } else if (activity.bucketBTotal > activity.bucketATotal && activity.bucketBTotal >= activity.bucketCTotal)
                    {
                        // B is strictly highest. A wins only when strictly above C, so an A = C
                        // tie goes to C. Example: A 300, B 500, C 100 puts the winning hand on A,
                        // the first losing hand on B and the other on C.
                        if (activity.bucketATotal > activity.bucketCTotal)
                        {
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.VISIBLE);
                            activity.winnerMarkB.setVisibility(View.GONE);
                            activity.winnerMarkC.setVisibility(View.GONE);
                            activity.cardA1.setImageResource(activity.winningHand.getOne());
                            activity.cardA2.setImageResource(activity.winningHand.getTwo());
                            activity.cardA3.setImageResource(activity.winningHand.getThree());
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardB1.setImageResource(activity.losingHand.getOne());
                            activity.cardB2.setImageResource(activity.losingHand.getTwo());
                            activity.cardB3.setImageResource(activity.losingHand.getThree());
                            activity.cardC1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardC2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardC3.setImageResource(activity.otherLosingHand.getThree());
                        } else
                        {
                            // B is highest and C is at least A, so C wins, with B holding the
                            // first losing hand and A the other. Example: A 100, B 500, C 300.
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.GONE);
                            activity.winnerMarkB.setVisibility(View.GONE);
                            activity.winnerMarkC.setVisibility(View.VISIBLE);
                            activity.cardC1.setImageResource(activity.winningHand.getOne());
                            activity.cardC2.setImageResource(activity.winningHand.getTwo());
                            activity.cardC3.setImageResource(activity.winningHand.getThree());
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardB1.setImageResource(activity.losingHand.getOne());
                            activity.cardB2.setImageResource(activity.losingHand.getTwo());
                            activity.cardB3.setImageResource(activity.losingHand.getThree());
                            activity.cardA1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardA2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardA3.setImageResource(activity.otherLosingHand.getThree());
                        }
                    } else if (activity.bucketCTotal > activity.bucketATotal && activity.bucketCTotal > activity.bucketBTotal)
                    {
                        // C is strictly above both others. B wins when strictly above A and A wins
                        // otherwise, so an A = B tie goes to A. Example: A 100, B 300, C 500 gives
                        // B the winning hand, A the first losing hand and C the other.
                        if (activity.bucketBTotal > activity.bucketATotal)
                        {
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.GONE);
                            activity.winnerMarkB.setVisibility(View.VISIBLE);
                            activity.winnerMarkC.setVisibility(View.GONE);
                            activity.cardB1.setImageResource(activity.winningHand.getOne());
                            activity.cardB2.setImageResource(activity.winningHand.getTwo());
                            activity.cardB3.setImageResource(activity.winningHand.getThree());
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardA1.setImageResource(activity.losingHand.getOne());
                            activity.cardA2.setImageResource(activity.losingHand.getTwo());
                            activity.cardA3.setImageResource(activity.losingHand.getThree());
                            activity.cardC1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardC2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardC3.setImageResource(activity.otherLosingHand.getThree());
                        } else
                        {
                            // C is highest and A is at least B, so A wins, B gets the first losing
                            // hand and C the other. Example: A 300, B 100, C 500.
                            activity.cardsViewA.setVisibility(View.VISIBLE);
                            activity.cardsViewB.setVisibility(View.VISIBLE);
                            activity.cardsViewC.setVisibility(View.VISIBLE);
                            activity.winnerMarkA.setVisibility(View.VISIBLE);
                            activity.winnerMarkB.setVisibility(View.GONE);
                            activity.winnerMarkC.setVisibility(View.GONE);
                            activity.cardA1.setImageResource(activity.winningHand.getOne());
                            activity.cardA2.setImageResource(activity.winningHand.getTwo());
                            activity.cardA3.setImageResource(activity.winningHand.getThree());
                            if (activity.losingHandIndex == 0)
                            {
                                activity.otherLosingHandIndex = 1;
                            } else
                            {
                                activity.otherLosingHandIndex = activity.losingHandIndex - 1;
                            }
                            activity.losingHand = activity.losingHands.get(activity.losingHandIndex);
                            activity.otherLosingHand = activity.losingHands.get(activity.otherLosingHandIndex);
                            activity.cardB1.setImageResource(activity.losingHand.getOne());
                            activity.cardB2.setImageResource(activity.losingHand.getTwo());
                            activity.cardB3.setImageResource(activity.losingHand.getThree());
                            activity.cardC1.setImageResource(activity.otherLosingHand.getOne());
                            activity.cardC2.setImageResource(activity.otherLosingHand.getTwo());
                            activity.cardC3.setImageResource(activity.otherLosingHand.getThree());
                        }
                    }
                    // For any numeric totals one of the three conditions above holds, so a winner
                    // is marked before the wallet is refreshed for the session's user through the
                    // activity's loader.
                    activity.loader.fetchWallet(activity, activity.session.getUserId());
                } catch (Exception e)
                {
                    // Any exception, including one from a null body or null data, is logged with
                    // the tag PartyLiveActivity.
                    AppLog.logError(e, AppLog.message("onTeenPattiResult: "), "PartyLiveActivity");
                }
            }
        }

        /**
         * Failures are ignored, and the table keeps whatever it showed before.
         */
        @Override
        public void onFailure(Call<TeenPattiResultModel> call, Throwable t)
        {

        }
    }

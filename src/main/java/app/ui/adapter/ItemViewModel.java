/*
 * Holds the loading state for one NodeBean section. setNode accepts the first node and calls
 * refresh, and loadNodes then starts separate requests for the section's ad, VIP ad and monthly
 * VIP ad, plus either its child node list or its first content page. loadNextPage appends later
 * pages, using page as the next page number and the requestTime taken for the first page.
 * freshResult carries no_more when the list can grow no further, and freshErrorResult carries the
 * first load's outcome.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.BaseViewModel;
import app.common.state.RestrictRepository;
import app.common.state.ThemeStateHolder;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.util.AppHelpers;
import app.util2.AnalyticsHelper;

import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import s.a.p.b;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ItemViewModel extends BaseViewModel
{
	/**
	 * Receives the monthly VIP ad when its data has a non-empty img, and null otherwise.
	 */
	public m.p.p_2<VipAdBean> monthlyVipAdLiveData = new m.p.p_2<>();
	/**
	 * Receives null at the start of each first load and the no_more error whenever the list can
	 * grow no further.
	 */
	public m.p.p_2<Result<Integer>> freshResult = new m.p.p_2<>();
	/**
	 * Receives Success(0) after a successful first-load response, error_fresh_fail for a retryable
	 * ApiException and error_fresh_bad_response for any other failure.
	 */
	public m.p.p_2<Result<Integer>> freshErrorResult = new m.p.p_2<>();
	/**
	 * Next content page to ask for: loadNodes resets it to 1, the first page sets it to 2, and
	 * each appended page adds one, so after pages 1 and 2 it is 3.
	 */
	public int page = 1;
	/**
	 * True from the start of a next-page request until the Action given to its d sets it back to
	 * false.
	 */
	public boolean loading = false;
	public final m.p.p_2<String> typeLiveData = new m.p.p_2<>();
	/**
	 * Chain of the first load; its Action sets it back to null, and while it is non-null with g()
	 * false, both loadNodes and loadNextPage return early.
	 */
	public b loadTask;
	/**
	 * Chain of the latest next-page request; loadNodes calls its d() when g() is false, before it
	 * starts over.
	 */
	public b freshTask;
	public m.p.p_2<NodeBean> nodeLiveData = new m.p.p_2<>();
	public m.p.p_2<AdBean> adLiveData = new m.p.p_2<>();
	public m.p.p_2<VipAdBean> vipAdLiveData = new m.p.p_2<>();

	/**
	 * Taken when the first content page is requested; loadNextPage sends the same value, so every
	 * later page is asked for against it.
	 */
	public long requestTime;

	/**
	 * Set once the section list has been scrolled back to the top for a theme change, so it is
	 * done only once.
	 */
	public boolean scrolledToTop;

	@Override
	public void onSessionChanged()
	{
		refresh();
	}

	public synchronized void refresh()
	{
		loadNodes(false);
	}

	public synchronized void loadNodes(boolean delay)
	{
		// A pending first load wins: a second call returns without touching page or freshTask.
		if (loadTask != null && !loadTask.g())
		{
			return;
		}
		if (freshTask != null && !freshTask.g())
		{
			freshTask.d();
		}
		page = 1;
		freshResult.l(null);
		// The node must already be set; with none, reading node.advType throws
		// NullPointerException.
		final NodeBean node = nodeLiveData.d();
		if (!TextUtils.isEmpty(node.advType))
		{
			ApiClient.get(1).getAds(node.advType).h(new Listener(this)
			{
				@Override
				public void accept(Object o) throws Exception
				{
					Response response = (Response) o;
					// Only the first ad is used: a link goes to adLiveData, a voice or album is
					// looked up by targetId first, and other kinds are ignored.
					if (response.isSuccess() && response.data != null && !((List) response.data).isEmpty())
					{
						AdBean adBean = (AdBean) ((List) response.data).get(0);
						if (adBean.isLink())
						{
							adLiveData.l(adBean);
						}
						else if (adBean.isVoice())
						{
							ApiClient.get(1).getVoice(adBean.targetId).h(new AdVoiceConsumer(this, adBean), new ErrorLogConsumer(this));
						}
						else if (adBean.isAlbum())
						{
							ApiClient.get(1).getAlbum(adBean.targetId).h(new AlbumConsumer(this, adBean), new ErrorLogConsumerAlt(this));
						}
					}
				}
			}, new Consumer()
			{
				@Override
				public void accept(Object o) throws Exception
				{
					((Throwable) o).printStackTrace();
				}
			});
		}
		// With a discount on hand and a discount type set, the discount list goes through
		// VipDiscountMapper; otherwise the plain VIP ad is requested, and either result is paired
		// with the AB config by ResponseMerger.
		if (!TextUtils.isEmpty(node.vipAdvType))
		{
			(RestrictRepository.getInstance().hasDiscount() && !TextUtils.isEmpty(node.vipAdvDiscountType)
					? ApiClient.get(1).getDiscounts().e(new VipDiscountMapper(node))
					: ApiClient.get(1).getVipAd(node.vipAdvType))
					.m(ApiClient.get(1).getAbConfig("androd.ab.banner.vip.sleep"), ResponseMerger.INSTANCE)
					.h(new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Response vipAdBeanResponse = (Response) o;
							if (vipAdBeanResponse.isSuccess())
							{
								VipAdBean vipAdBean = (VipAdBean) vipAdBeanResponse.data;
								vipAdLiveData.l(vipAdBean);
							}
						}
					}, new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							((Throwable) o).printStackTrace();
						}
					});
		}
		if (!TextUtils.isEmpty(node.monthlyVipAdvType))
		{
			ApiClient.get(1).getMonthlyVipAd(node.monthlyVipAdvType)
					.h(new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Response vipAdBeanResponse = (Response) o;
							// A response without data or with an empty img hands over null
							// instead, so no banner without an image is passed on.
							if (vipAdBeanResponse.isSuccess() && vipAdBeanResponse.data != null && !TextUtils.isEmpty(((VipAdBean) vipAdBeanResponse.data).img))
							{
								monthlyVipAdLiveData.l((VipAdBean) vipAdBeanResponse.data);
							}
							else
							{
								monthlyVipAdLiveData.l(null);
							}
						}
					}, new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							((Throwable) o).printStackTrace();
						}
					});
		}
		// A grouped tag gets its child nodes in one request with no pages; any other tag gets
		// paged contents.
		if (node.groupedTag)
		{
			// Passes 2 seconds to c when delay is true and 0 otherwise; refresh always passes
			// false.
			loadTask = ApiClient.get(1)
					.getNodes(node.tagCode, false)
					.d(new Action()
			{
				@Override
				public void run() throws Exception
				{
					loadTask = null;
				}
			}).c(delay ? 2 : 0, TimeUnit.SECONDS)
					.h(new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Response listResponse = (Response) o;
							if (listResponse.isSuccess())
							{
								freshErrorResult.l(new cn.seltador.ease.domain.repository.Result.Success<>(0));
								if (node.hasTips())
								{
									ThemeStateHolder.getInstance().setHasTips(true);
								}
							}
							else
							{
								AppHelpers.emitError(R.string.error_fresh_bad_response, freshErrorResult);
							}
							// Both branches emit no_more, since a grouped list has no second page;
							// a non-empty list replaces nodeList and sets page to 2.
							if (listResponse.isSuccess() && listResponse.data != null && !((List) listResponse.data).isEmpty())
							{
								NodeBean node = nodeLiveData.d();
								page = 2;
								node.nodeList = (List) listResponse.data;
								nodeLiveData.l(node);
								AppHelpers.emitError(R.string.no_more, freshResult);
							}
							else
							{
								AppHelpers.emitError(R.string.no_more, freshResult);
							}
						}
					}, new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Throwable throwable = (Throwable) o;
							// A retryable ApiException yields error_fresh_fail; any other
							// throwable, including one that is not an ApiException, yields
							// error_fresh_bad_response.
							if (throwable instanceof ApiException && ((ApiException) throwable).isRetryable())
							{
								AppHelpers.emitError(R.string.error_fresh_fail, freshErrorResult);
							}
							else
							{
								AppHelpers.emitError(R.string.error_fresh_bad_response, freshErrorResult);
							}
						}
					});
		}
		else
		{
			requestTime = System.currentTimeMillis();

			// A first page shorter than this ends the list at once: 13 items emit no_more, while
			// 20 leave room for loadNextPage.
			final int pageSize = 20;
			loadTask = ApiClient.get(1).
					getContents(node.tagCode, false, requestTime, page, pageSize)
					.d(new Action()
			{
				@Override
				public void run() throws Exception
				{
					loadTask = null;
				}
			}).c(delay ? 2 : 0, TimeUnit.SECONDS)
					.h(new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Response response = (Response) o;
							if (response.isSuccess())
							{
								freshErrorResult.l(new cn.seltador.ease.domain.repository.Result.Success<>(0));
							}
							else
							{
								AppHelpers.emitError(R.string.error_fresh_bad_response, freshErrorResult);
							}
							if (response.isSuccess() && response.data != null && !((Page) response.data).isEmpty())
							{
								NodeBean node = nodeLiveData.d();

								if (response.data != null)
								{
									page = 2;
									node.contentList = ((Page) response.data).data;
									nodeLiveData.l(node);
									if (node.contentList.size() < pageSize)
									{
										AppHelpers.emitError(R.string.no_more, freshResult);
									}
									return;
								}

							}
							// A failed, empty or null page leaves contentList as it was and emits
							// no_more.
							AppHelpers.emitError(R.string.no_more, freshResult);
						}
					}, new Consumer()
					{
						@Override
						public void accept(Object o) throws Exception
						{
							Throwable throwable = (Throwable) o;
							if (throwable instanceof ApiException && ((ApiException) throwable).isRetryable())
							{
								AppHelpers.emitError(R.string.error_fresh_fail, freshErrorResult);
							}
							else
							{
								AppHelpers.emitError(R.string.error_fresh_bad_response, freshErrorResult);
							}
						}
					});
		}
	}

	public void reload()
	{
		final NodeBean node = nodeLiveData.d();
		// With no node there is nothing to refresh, so a reload before setNode is ignored.
		if (node == null)
		{
			return;
		}
		e.m.a.a.b("freshList " + node.tagCode);
		refresh();
	}

	/**
	 * True only when a node is set and its nodeList is non-null and non-empty.
	 */
	public boolean hasNodeList()
	{
		final NodeBean node = nodeLiveData.d();
		if (node == null)
		{
			return false;
		}
		return node.nodeList != null && !node.nodeList.isEmpty();
	}

	public boolean hasContentList()
	{
		final NodeBean node = nodeLiveData.d();
		if (node == null)
		{
			return false;
		}
		return node.contentList != null && !node.contentList.isEmpty();
	}

	/**
	 * Only the first node is kept; later calls return at once, even with a different node.
	 */
	public void setNode(NodeBean node)
	{
		if (nodeLiveData.d() != null)
		{
			return;
		}
		nodeLiveData.l(node);
		typeLiveData.l(node.type);
		refresh();
	}

	/**
	 * Loads the next page of the node's contents against the first page's request time and
	 * appends it; a page shorter than 20 items ends the list. A page already loading is not asked
	 * for again.
	 */
	public synchronized void loadNextPage()
	{
		final NodeBean node = nodeLiveData.d();
		// Grouped tags have no pages, and a next page waits for any pending first load or
		// next-page request.
		if (node == null || node.groupedTag || loading || (loadTask != null && !loadTask.g()))
		{
			return;
		}
		loading = true;
		final int pageSize = 20;
		freshTask = ApiClient.get(1).getContents(node.tagCode, false, requestTime, page, pageSize)
				.d(new Action()
		{
			@Override
			public void run() throws Exception
			{
				loading = false;
			}
		}).h(new Consumer()
		{
			@Override
			public void accept(Object o) throws Exception
			{
				Response response = (Response) o;
				if (response.isSuccess() && response.data != null && !((Page) response.data).isEmpty())
				{
					List more = ((Page) response.data).data;
					// Needs the contentList set by the first page; page grows only after a page
					// arrives, so after a failure the same page number is requested again.
					node.contentList.addAll(more);
					page++;
					nodeLiveData.l(node);
					// A short page, such as 7 items, ends the list; a full page of 20 leaves it
					// open.
					if (more.size() < pageSize)
					{
						AppHelpers.emitError(R.string.no_more, freshResult);
					}
					return;
				}
				AppHelpers.emitError(R.string.no_more, freshResult);
			}
		}, new Consumer()
		{
			@Override
			public void accept(Object o) throws Exception
			{
				// A failed page keeps what is listed; the next scroll to the end asks again.
				((Throwable) o).printStackTrace();
			}
		});
	}

	/**
	 * Counts a tap on a node's questionnaire link.
	 */
	public void onQuestionaireLinkClick(Context context)
	{
		AnalyticsHelper.onEvent(context, "questionnaire_click");
	}

	/**
	 * The consumer of a node's ad list; the ad lookups it starts hand their results to its owner.
	 */
	public abstract static class Listener implements Consumer
	{
		public final ItemViewModel owner;

		public Listener(ItemViewModel owner)
		{
			this.owner = owner;
		}
	}
}

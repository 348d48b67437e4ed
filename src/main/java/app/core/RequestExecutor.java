/*
 * Turns each loader call into a result object that is never null. Each wrapper builds one loader
 * from its argument, runs load(), and returns either the loader's result or a freshly built empty
 * one, stamped in both cases with the loader's code and status. A failed load is logged through
 * LogFacade with the loader's code, status and message, and any result it holds is ignored. The
 * class keeps no state: every call creates its own loader and drops it afterwards.
 * executeWithRetry repeats a login with pauses, and finish holds the common sequence that the
 * later wrappers share and the earlier ones spell out inline.
 */
package app.core;

import app.prefs.AppPreferences;
import api.CatalogLoader;
import api.CatalogQuery;
import api.CatalogResult;
import api.CampaignLoader;
import api.CampaignQueryLoader;
import api.ItemListQuery;
import api.ItemListResult;
import api.ItemResponseBase;
import api.ItemResult;
import api.ListRequestBase;
import api.ListResult;
import api.OfferListLoader;
import app.core.model.BaseListRequest;
import app.core.model.BaseRequest;
import app.core.model.ListResponseLoader;
import app.core.model.PageResponse;
import app.core.model.PageResponseLoader;
import app.data.json.FlagRecord2;
import app.item.ItemRequestBase;
import app.network.BalanceLoader;
import app.network.BaseResponse;
import app.payload.BoolLabelRequest;
import app.payload.BoolLabelResponse;
import app.payload.ConfigRequest2;
import app.payload.ConfigResponse2;
import app.payload.DetailRequestA;
import app.payload.DetailRequestB;
import app.payload.OutcomeRequestA;
import app.payload.OutcomeRequestB;
import app.payload.PairBodyD;
import app.payload.ProfileRequest;
import app.payload.SixFieldBody;
import app.payload.StringIntPairBody;
import app.payload.TripleBodyB;
import app.payload.TripleBodyC;
import app.remote.AuthParams;
import app.remote.ItemList;
import app.net.BaseLoader;

import app.clip.ClipLoader;
import app.clip.ClipQuery;
import app.clip.ClipQueryLoader;
import app.clip.ClipQueryResult;
import app.clip.ClipRequest;
import app.clip.ClipResult;
import app.clip.FeedbackLoader;
import app.clip.FeedbackRequest;
import app.clip.FeedbackResult;

import app.common.CommonResponse;

import app.payload.ConfigRequest;
import app.config.ConfigRequestLoader;
import app.config.ConfigRequestResult;

import app.game.CancelLoader;
import app.game.CancelParam;
import app.game.GameListResponse;
import app.game.QueryParam;
import app.game.QueryParamLoader;
import app.game.RequestLoader;
import app.game.RequestParam;
import app.game.ResponseBean;

import app.items.DataLoader;
import app.items.DataRequest;
import app.items.DataResult;
import app.items.ItemLoader;
import app.items.ItemRecord;
import app.items.ItemRequest;
import app.items.ReportLoader;
import app.items.ReportRequest;
import app.items.ReportResult;
import app.items.StatusLoader;
import app.items.StatusQuery;
import app.items.StatusResult;

import app.json2.ArrayResponse;
import app.json2.ArrayResponseParser;
import app.json2.ObjectResponseParser;
import app.json2.ParsedObject;
import app.json2.TextPayload;
import app.json2.TextPayloadAlt;

import app.list.AccountKey;
import app.list.AccountKeyLoader;
import app.list.AccountResponse;
import app.list.ItemFetchLoader;
import app.list.ItemFetchRequest;
import app.list.ItemFetchResult;
import app.list.ItemQuery;
import app.list.ItemQueryLoader;
import app.list.ListQuery;
import app.list.ListQueryLoader;
import app.list.ListQueryResult;

import app.media.MediaLoader;
import app.media.MediaRequest;
import app.media.MediaResult;

import app.message.MessageLoader;
import app.message.MessageRequest;
import app.message.MessageResult;

import app.offer.OfferLoader;
import app.offer.OfferRequest;
import app.offer.OfferResult;

import app.order.OrderData;
import app.order.OrderInfo;
import app.order.OrderInfoLoader;
import app.order.OrderInfoRequest;
import app.order.OrderLoader;
import app.order.OrderParams;
import app.order.OrderParamsLoader;
import app.order.OrderRequest;
import app.order.OrderResult;
import app.order.QueryFetchLoader;
import app.order.QueryParams;
import app.order.QueryRequest;
import app.order.QueryRequestLoader;
import app.order.QueryResponse;
import app.order.QueryResult;
import app.order.ScoreLoader;
import app.order.ScoreRequest;
import app.order.ScoreResult;

import app.remote2.AccountCredentials;
import app.remote2.DetailData;
import app.remote2.DetailParser;
import app.remote2.ExtendedCredentials;
import app.remote2.ItemListData;
import app.remote2.ItemListParser;
import app.remote2.ProfileData;
import app.remote2.ProfileParser;
import app.remote2.SessionCredentials;

import app.records.Detail;
import app.records.DetailLoader;
import app.records.DetailParams;
import app.records.RecordLoader;
import app.records.RecordRequest;
import app.records.RecordResult;

import app.remote.BaseResult;
import app.remote.ConfigLoader;
import app.remote.ConfigResponse;
import app.remote.FetchLoader;
import app.remote.FetchRequest;
import app.remote.FetchResult;
import app.remote.ListLoader;
import app.remote.ListRequest;
import app.remote.ListResponse;
import app.remote.RemoteQuery;
import app.remote.RemoteQueryLoader;
import app.remote.RemoteQueryResult;
import app.remote.SaveLoader;
import app.remote.SaveRequest;
import app.remote.SaveResult;
import app.remote.UpdateLoader;
import app.remote.UpdateRequest;
import app.remote.UpdateResult;
import app.remote.ValidateLoader;
import app.remote.ValidateRequest;
import app.remote.ValidationResult;

import app.search.AccountSearch;
import app.search.AccountSearchLoader;
import app.search.FilterLoader;
import app.search.FilterResult;
import app.search.FilterText;
import app.search.LookupLoader;
import app.search.LookupResult;
import app.search.LookupTextRequest;
import app.search.ScanLoader;
import app.search.ScanRequest;
import app.search.ScanResult;
import app.search.SearchLoader;
import app.search.SearchResult;
import app.search.SearchTextRequest;
import app.search.SortLoader;
import app.search.SortResult;
import app.search.SortText;

import app.series.SeriesLoader;
import app.series.SeriesRequest;
import app.series.SeriesResult;

import app.json.ApiResponse;
import app.json.ApiResponseParser;
import app.payload.BoolLongRequest;
import app.payload.BoolLongResponse;
import app.settings.ChangeLoader;
import app.remote.ChangeRequest;
import app.remote.ChangeResult;
import app.settings.DetailRequest;
import app.settings.DetailRequestLoader;
import app.payload.DetailResponse;
import app.settings.ItemListLoader;
import app.settings.ItemListRequest;
import app.payload.ItemListResponse;
import app.settings.LabelLoader;
import app.settings.LabelQuery;
import app.settings.LabelQueryLoader;
import app.settings.LabelRequest;
import app.settings.LabelResponse;
import app.payload.LongStringListRequest;
import app.payload.LongStringListResponse;
import app.settings.OutcomeLoader;
import app.settings.OutcomeRequest;
import app.json.PageRequest;
import app.payload.PairBody;
import app.settings.PairLoader;
import app.settings.SettingsLoader;
import app.payload.SettingsRequest;
import app.payload.SettingsResponse;
import app.settings.SignLoader;
import app.settings.SignRequest;
import app.payload.StatusRequest;
import app.settings.StatusRequestLoader;
import app.settings.StatusResponse;
import app.payload.TripleBody;

import app.summary.SummaryLoader;
import app.summary.SummaryQuery;
import app.summary.SummaryQueryLoader;
import app.summary.SummaryQueryResult;
import app.summary.SummaryRequest;
import app.summary.SummaryResult;

import app.sync.ApiQuery;
import app.sync.ApiQueryLoader;
import app.sync.ApiQueryResult;
import app.sync.ModelQuery;
import app.sync.ModelQueryLoader;
import app.sync.ModelQueryResult;
import app.sync.PayloadLoader;
import app.sync.PayloadQuery;
import app.sync.PayloadQueryLoader;
import app.sync.PayloadQueryResult;
import app.sync.PayloadRequest;
import app.sync.PayloadResult;
import app.sync.ResultQuery;
import app.sync.ResultQueryLoader;
import app.sync.ResultQueryResult;
import app.sync.SignQuery;
import app.sync.SignQueryLoader;
import app.sync.SignQueryResult;
import app.sync.SyncLoader;
import app.sync.SyncQuery;
import app.sync.SyncQueryLoader;
import app.sync.SyncQueryResult;
import app.sync.SyncRequest;
import app.sync.SyncResponse;

import app.data.dto.DetailsDto;
import app.tag.DetailsLoader;
import app.tag.DetailsRequest;
import app.tag.SummaryStatsLoader;
import app.tag.SummaryStatsQuery;
import app.tag.SummaryStatsResult;
import app.tag.TagLoader;
import app.tag.TagRequest;
import app.tag.TagResult;

import app.theme.ThemeLoader;
import app.theme.ThemeQuery;
import app.theme.ThemeQueryLoader;
import app.theme.ThemeQueryResult;
import app.theme.ThemeRequest;
import app.theme.ThemeResult;

import app.track.TrackLoader;
import app.track.TrackRequest;
import app.track.TrackResult;

import app.user.AccountLoader;
import app.user.AccountQuery;
import app.user.AccountResponseData;
import app.user.AccountSummaryLoader;
import app.user.AccountSummaryRequest;
import app.user.AccountSummaryResult;
import app.user.ActionLoader;
import app.user.ActionParams;
import app.user.AuthLoader;
import app.user.AuthRequest;
import app.user.AuthResponse;
import app.user.DeviceLoader;
import app.user.DeviceQuery;
import app.user.DeviceResult;
import app.user.LoginInfo;
import app.user.LoginLoader;
import app.user.LoginResult;
import app.user.PageLoader;
import app.user.PageParams;
import app.user.PageQuery;
import app.user.PageQueryLoader;
import app.user.PageQueryResult;
import app.user.PageResult;
import app.user.ReportQuery;
import app.user.ReportQueryLoader;
import app.user.ReportQueryResult;
import app.user.StatusParams;
import app.user.StatusParamsLoader;
import app.user.StatusParamsResult;
import app.user.UserInfoHolder;
import app.user.UserInfoHolderLoader;
import app.user.UserInfoHolderResult;
import app.user.UserInfoLoader;
import app.user.UserInfoRequest;
import app.user.UserInfoResult;
import app.user.UserSearch;
import app.user.UserSearchLoader;

import app.util.StringUtils;
import app.net.JsonReadable;

import app.video.ProgressLoader;
import app.video.ProgressRequest;
import app.video.ProgressResult;
import app.video.SessionLoader;
import app.video.SessionRequest;
import app.video.SessionResult;
import app.video.StatsLoader;
import app.video.StatsRequest;
import app.video.StatsResult;
import app.video.VideoDetailLoader;
import app.video.VideoDetailRequest;
import app.data.remote.VideoDetailResponse;
import app.video.VideoInfo;
import app.video.VideoInfoLoader;
import app.video.VideoRequest;
import app.video.WatchLoader;
import app.video.WatchProgressData;
import app.video.WatchRequest;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

public class RequestExecutor {
    /**
     * Runs a QueryRequestLoader built from params and returns its QueryResponse. Every wrapper
     * after it repeats these same steps with its own loader and result type. A change to this
     * sequence therefore has to be made in each copy, or the copy has to be moved onto finish.
     */
    @NonNull
    public static QueryResponse loadQueryResponse(QueryRequest params) {
        QueryRequestLoader loader = new QueryRequestLoader(params);
        // load() must come before any getter. isSuccess, getResult, getCode, getStatus and
        // getMessage are all read only after it, so they all describe this single run of the
        // loader.
        loader.load();
        QueryResponse data;
        // On failure getResult is never called, so any partial result the loader holds is dropped.
        // The caller sees only an empty QueryResponse with the code and status set below.
        if (!loader.isSuccess()) {
            // MessageFormat fills the template from LogFacade.getMessage(110) with code, status
            // and message as arguments 0, 1 and 2. If code is numeric it is formatted for the
            // default locale, so 12345 would print as 12,345 in an English locale.
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            // A new empty QueryResponse keeps the @NonNull promise. Callers tell success from
            // failure by the code and status stamped below, not by a null check.
            data = new QueryResponse();
        } else {
            data = loader.getResult();
            // A successful load that yields no result object gets the same empty QueryResponse as
            // a failure, but it is not logged.
            if (null == data){
                data = new QueryResponse();
            }
        }
        // These two setters run on every path and overwrite any code or status already in the
        // parsed result. For example, a result that was parsed carrying its own code leaves here
        // with loader.getCode() instead.
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * AccountResponseData is also returned by searchAccount, searchUsers and performAction, each
     * from a different loader. A caller holding one cannot tell from its type which call produced
     * it.
     */
    @NonNull
    public static AccountResponseData loadAccount(@NonNull AccountQuery params) {
        AccountLoader loader = new AccountLoader(params);
        loader.load();
        AccountResponseData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountResponseData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountResponseData();
            }
        }
        // The code and status here come from the AccountLoader run, whichever branch produced
        // data.
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * BoolLongRequest plays the loader role here. It is built from the TripleBody, and load(),
     * isSuccess(), getResult() and the code getters are called on it exactly as on the other
     * loaders.
     */
    @NonNull
    public static BoolLongResponse loadBoolLong(@NonNull TripleBody params) {
        BoolLongRequest loader = new BoolLongRequest(params);
        loader.load();
        BoolLongResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new BoolLongResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new BoolLongResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Takes a BaseResult and passes it straight to ConfigLoader. The ConfigResponse returned is
     * the app.remote type, separate from the ConfigResponse2 returned by the StringIntPairBody
     * overload of execute further down.
     */
    @NonNull
    public static ConfigResponse loadRemoteConfig(@NonNull BaseResult params) {
        ConfigLoader loader = new ConfigLoader(params);
        loader.load();
        ConfigResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ConfigResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ConfigResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * One of six wrappers taking a plain JsonReadable, alongside loadVideoDetail,
     * loadItemListResponse, loadDetails, loadLongStringList and loadList. The argument type does
     * not pick the loader, so the method name alone decides which response shape the request is
     * read into.
     */
    @NonNull
    public static SummaryResult loadSummary(JsonReadable params) {
        SummaryLoader loader = new SummaryLoader(params);
        loader.load();
        SummaryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SummaryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SummaryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * On the failure path, if ClipLoader reports isSuccess() false with code c and status s, the
     * caller gets a new ClipResult carrying c and s. One log line is written.
     */
    @NonNull
    public static ClipResult loadClip(@NonNull ClipRequest params) {
        ClipLoader loader = new ClipLoader(params);
        loader.load();
        ClipResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ClipResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ClipResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The ItemRecord returned is whatever ItemLoader.getResult() produced, with code and status
     * written onto that same object, or a new ItemRecord when the load failed or produced nothing.
     */
    @NonNull
    public static ItemRecord loadItem(ItemRequest params) {
        ItemLoader loader = new ItemLoader(params);
        loader.load();
        ItemRecord data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemRecord();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemRecord();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * A new TrackLoader is built on each call, so two calls with the same TrackRequest run load()
     * twice; nothing is cached between calls.
     */
    @NonNull
    public static TrackResult loadTrack(TrackRequest params) {
        TrackLoader loader = new TrackLoader(params);
        loader.load();
        TrackResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new TrackResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new TrackResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Success with a body returns the DataLoader's own result object after its code and status are
     * set. The other two outcomes return a fresh DataResult that differs only in those two fields.
     */
    @NonNull
    public static DataResult loadData(DataRequest params) {
        DataLoader loader = new DataLoader(params);
        loader.load();
        DataResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new DataResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new DataResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ArrayResponseParser plays the loader role for a TextPayloadAlt. Its isSuccess and getResult
     * decide between the parsed ArrayResponse and an empty one, and code and status go on
     * whichever is returned.
     */
    @NonNull
    public static ArrayResponse parseArray(@NonNull TextPayloadAlt params) {
        ArrayResponseParser loader = new ArrayResponseParser(params);
        loader.load();
        ArrayResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ArrayResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ArrayResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ReportLoader yields a ReportResult, which is a different type from the ReportQueryResult of
     * loadReportQuery further down. Both follow the same empty-on-failure rule.
     */
    @NonNull
    public static ReportResult loadReport(ReportRequest params) {
        ReportLoader loader = new ReportLoader(params);
        loader.load();
        ReportResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ReportResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ReportResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * If the load succeeds but no body comes back, the caller still gets a WatchProgressData.
     * Every field other than code and status then holds whatever a freshly constructed instance
     * holds.
     */
    @NonNull
    public static WatchProgressData loadWatchProgress(WatchRequest params) {
        WatchLoader loader = new WatchLoader(params);
        loader.load();
        WatchProgressData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new WatchProgressData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new WatchProgressData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * StatusQuery goes to StatusLoader and yields StatusResult. loadSettingsStatus is a different
     * pairing of StatusRequest, StatusRequestLoader and StatusResponse, so picking the right
     * wrapper depends on the argument type.
     */
    @NonNull
    public static StatusResult loadStatus(StatusQuery params) {
        StatusLoader loader = new StatusLoader(params);
        loader.load();
        StatusResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new StatusResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new StatusResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The ProgressResult returned carries the ProgressLoader's code and status on every path, so a
     * caller checking progress must read those fields before trusting the rest.
     */
    @NonNull
    public static ProgressResult loadProgress(@NonNull ProgressRequest params) {
        ProgressLoader loader = new ProgressLoader(params);
        loader.load();
        ProgressResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ProgressResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ProgressResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ThemeQuery and ThemeQueryLoader give a ThemeQueryResult; loadTheme with a ThemeRequest is
     * the separate wrapper returning ThemeResult.
     */
    @NonNull
    public static ThemeQueryResult loadThemeQuery(ThemeQuery params) {
        ThemeQueryLoader loader = new ThemeQueryLoader(params);
        loader.load();
        ThemeQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ThemeQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ThemeQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * VideoDetailResponse comes from app.data.remote while its loader is in app.video. The
     * argument is any JsonReadable, so the loader fixes the response shape, not the parameter.
     */
    @NonNull
    public static VideoDetailResponse loadVideoDetail(@NonNull JsonReadable params) {
        VideoDetailLoader loader = new VideoDetailLoader(params);
        loader.load();
        VideoDetailResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new VideoDetailResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new VideoDetailResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SummaryQuery goes to SummaryQueryLoader and yields SummaryQueryResult, while loadSummary
     * reads a JsonReadable into SummaryResult. Both return an empty object with the loader's code
     * and status when nothing usable comes back.
     */
    @NonNull
    public static SummaryQueryResult loadSummaryQuery(SummaryQuery params) {
        SummaryQueryLoader loader = new SummaryQueryLoader(params);
        loader.load();
        SummaryQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SummaryQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SummaryQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The VideoInfo returned is never null, even when VideoInfoLoader fails. Callers must use the
     * stamped code and status to tell a real video record from an empty one.
     */
    @NonNull
    public static VideoInfo loadVideoInfo(@NonNull VideoRequest params) {
        VideoInfoLoader loader = new VideoInfoLoader(params);
        loader.load();
        VideoInfo data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new VideoInfo();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new VideoInfo();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * OrderRequest goes to OrderLoader and yields OrderData. loadOrderInfo and loadOrderResult are
     * separate wrappers with their own loaders and result types in the same package.
     */
    @NonNull
    public static OrderData loadOrder(OrderRequest params) {
        OrderLoader loader = new OrderLoader(params);
        loader.load();
        OrderData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new OrderData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new OrderData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * A StatsRequest run through StatsLoader yields a StatsResult. A failure is logged once with
     * the loader's code, status and message before the empty result is returned.
     */
    @NonNull
    public static StatsResult loadStats(StatsRequest params) {
        StatsLoader loader = new StatsLoader(params);
        loader.load();
        StatsResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new StatsResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new StatsResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ScoreLoader's result is returned unchanged apart from code and status, which are overwritten
     * with the loader's values even when the parsed ScoreResult already had them.
     */
    @NonNull
    public static ScoreResult loadScore(ScoreRequest params) {
        ScoreLoader loader = new ScoreLoader(params);
        loader.load();
        ScoreResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ScoreResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ScoreResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * A fresh SessionLoader per call means the SessionResult reflects only this call's load. An
     * empty SessionResult means this particular run failed or produced no body.
     */
    @NonNull
    public static SessionResult loadSession(SessionRequest params) {
        SessionLoader loader = new SessionLoader(params);
        loader.load();
        SessionResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SessionResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SessionResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ApiResponseParser is fed a PageRequest from app.json, which is a different type from the
     * PageParams of loadPageResult and the PageQuery of loadPageQuery.
     */
    @NonNull
    public static ApiResponse loadApiResponse(@NonNull PageRequest params) {
        ApiResponseParser loader = new ApiResponseParser(params);
        loader.load();
        ApiResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ApiResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ApiResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ConfigRequest comes from app.payload while ConfigRequestLoader and ConfigRequestResult come
     * from app.config, so the imports, not the package of the loader, decide which request type is
     * accepted.
     */
    @NonNull
    public static ConfigRequestResult loadConfig(@NonNull ConfigRequest params) {
        ConfigRequestLoader loader = new ConfigRequestLoader(params);
        loader.load();
        ConfigRequestResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ConfigRequestResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ConfigRequestResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ChangeRequest and ChangeResult are app.remote types but ChangeLoader is from app.settings,
     * and the import list fixes which of the same-named classes is meant.
     */
    @NonNull
    public static ChangeResult loadChange(@NonNull ChangeRequest params) {
        ChangeLoader loader = new ChangeLoader(params);
        loader.load();
        ChangeResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ChangeResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ChangeResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * RemoteQueryLoader's result, or an empty RemoteQueryResult, is returned with the loader's
     * code and status. There is no retry, so one failure is final for this call.
     */
    @NonNull
    public static RemoteQueryResult loadRemoteQuery(@NonNull RemoteQuery params) {
        RemoteQueryLoader loader = new RemoteQueryLoader(params);
        loader.load();
        RemoteQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new RemoteQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new RemoteQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * OrderInfoRequest goes to OrderInfoLoader and yields OrderInfo. The shape matches loadOrder
     * and loadOrderResult, but the loader is separate.
     */
    @NonNull
    public static OrderInfo loadOrderInfo(OrderInfoRequest params) {
        OrderInfoLoader loader = new OrderInfoLoader(params);
        loader.load();
        OrderInfo data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new OrderInfo();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new OrderInfo();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ObjectResponseParser plays the loader role for a TextPayload. Its ParsedObject receives the
     * same code and status stamping as the other wrappers' results.
     */
    @NonNull
    public static ParsedObject parseObject(TextPayload params) {
        ObjectResponseParser loader = new ObjectResponseParser(params);
        loader.load();
        ParsedObject data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ParsedObject();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ParsedObject();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * searchAccount returns the same AccountResponseData type as loadAccount, through
     * AccountSearchLoader, so the two results are not told apart by type.
     */
    @NonNull
    public static AccountResponseData searchAccount(AccountSearch params) {
        AccountSearchLoader loader = new AccountSearchLoader(params);
        loader.load();
        AccountResponseData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountResponseData();
            // The code and status set in this branch and in the null branch below are set again
            // after the if/else with the same loader values. The returned object ends up exactly
            // as in the other wrappers.
            data.setCode(loader.getCode());
            data.setStatus(loader.getStatus());
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountResponseData();
                data.setCode(loader.getCode());
                data.setStatus(loader.getStatus());
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Unlike executeWithRetry, a failed AuthLoader run is made once only, and no token is written
     * to AppPreferences here. The AuthResponse is returned as the loader left it, apart from code
     * and status.
     */
    @NonNull
    public static AuthResponse authenticate(AuthRequest params) {
        AuthLoader loader = new AuthLoader(params);
        loader.load();
        AuthResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AuthResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AuthResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * StatusParamsLoader's result or an empty StatusParamsResult is returned. Code and status are
     * the only fields guaranteed to describe this call.
     */
    @NonNull
    public static StatusParamsResult loadStatusParams(@NonNull StatusParams params) {
        StatusParamsLoader loader = new StatusParamsLoader(params);
        loader.load();
        StatusParamsResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new StatusParamsResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new StatusParamsResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    // Retries while the result code is retryable and the request failed; the token of a successful login is stored.
    @NonNull
    public static LoginResult executeWithRetry(@NonNull LoginInfo info, final int maxRetryCount, final long maxRetryTime) {
        // Negative retry counts become zero. With maxRetries 0 the pause is skipped and the count
        // check below breaks after the first failure, so there is exactly one attempt.
        final int maxRetries = Math.max(maxRetryCount, 0);
        // The pause is at least 5 ms, since Thread.sleep reads it as milliseconds. A maxRetryTime
        // of 0 or −3 becomes 5, while 2000 stays 2000.
        final long pauseTime = Math.max(maxRetryTime, 5L);
        // Counts retries already used rather than attempts. When the loop stops because the count
        // ran out, attempts made equal retryNumber + 1.
        int retryNumber = 0;
        LoginResult loginResult;
        // The loop only ends through a break. That happens on a code that is not retryable, a
        // successful load, an interrupt during the pause, or once the retry count is used up.
        while (true) {
            // Each attempt builds a new LoginLoader from the same LoginInfo, so nothing from a
            // failed attempt's loader carries into the next one.
            LoginLoader loader = new LoginLoader(info);
            loader.load();
            loginResult = loader.getResult();

            // A missing result is logged with message 111, not the 110 failure template. It is
            // replaced so that the code check below always has an object to read.
            if (null == loginResult){
                LogFacade.getDefaultLogger().info(LogFacade.getMessage(111));
                loginResult = new LoginResult();
            }

            // Code and status are stamped before the retry test because ErrorCodes.isRetryableCode
            // reads the code back from loginResult.
            loginResult.setCode(loader.getCode());
            loginResult.setStatus(loader.getStatus());
            // A code that is not retryable ends the loop before isSuccess is consulted. On that
            // path no token is saved and no failure line is logged, whatever the load's outcome.
            if (!ErrorCodes.isRetryableCode(loginResult.getCode())){
                break;
            }
            // Reached only when the code is retryable. A success here ends the loop after an
            // optional token save.
            if (loader.isSuccess()) {
                // The token is saved only if the info object exists and StringUtils.isEmpty
                // reports the token non-empty. An empty token leaves the stored preference as it
                // was.
                if (null != loginResult.getInfo() && !StringUtils.isEmpty(loginResult.getInfo().getToken())) {
                    AppPreferences.save(loginResult.getInfo().getToken());
                }
                break;
            }else{
                // Each failed retryable attempt writes its own log line, so three failures produce
                // three lines with that attempt's code, status and message.
                LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
                // The pause also happens after the last allowed attempt, because the count check
                // comes after the sleep. With maxRetryCount 2 there are three attempts and three
                // pauses before the method returns.
                if (maxRetries>0) {
                    try {
                        // Blocks the calling thread for pauseTime on each failed retryable
                        // attempt. A call with many retries and a long pause holds that thread for
                        // their product in total.
                        Thread.sleep(pauseTime);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that sleep cleared and stops retrying. The
                        // last failed loginResult is returned to the caller.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // With maxRetries 2 this check sees 0, 1 and then 2, so the break comes on the
                // third failure.
                if (retryNumber>= maxRetries) {
                    break;
                }
                retryNumber++;
            }
        }
        // The result of the final attempt is returned, carrying that attempt's code and status.
        // Results of earlier attempts are discarded.
        return loginResult;
    }
    /**
     * SettingsRequest goes to SettingsLoader and yields SettingsResponse. A failed load gives an
     * empty SettingsResponse whose code and status are the only fields describing the call.
     */
    @NonNull
    public static SettingsResponse loadSettings(@NonNull SettingsRequest params) {
        SettingsLoader loader = new SettingsLoader(params);
        loader.load();
        SettingsResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SettingsResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SettingsResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * UserSearchLoader also yields AccountResponseData, the type shared with loadAccount,
     * searchAccount and performAction. Unlike searchAccount, code and status are written only
     * once, after the branch.
     */
    @NonNull
    public static AccountResponseData searchUsers(@NonNull UserSearch params) {
        UserSearchLoader loader = new UserSearchLoader(params);
        loader.load();
        AccountResponseData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountResponseData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountResponseData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * QueryParams go to QueryFetchLoader and yield QueryResult. loadQueryResponse takes a
     * QueryRequest instead, though both types live in app.order.
     */
    @NonNull
    public static QueryResult loadQueryResult(QueryParams params) {
        QueryFetchLoader loader = new QueryFetchLoader(params);
        loader.load();
        QueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new QueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new QueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Like the annotated wrappers, every path here returns an object: a failed or empty load
     * yields a new LabelResponse. loadLabelQuery returns the same LabelResponse type through
     * LabelQueryLoader.
     */
    public static LabelResponse loadLabel(@NonNull LabelRequest params) {
        LabelLoader loader = new LabelLoader(params);
        loader.load();
        LabelResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new LabelResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new LabelResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Shares LabelResponse with loadLabel, so code and status are the only way a caller holding
     * one can check how this query went.
     */
    @NonNull
    public static LabelResponse loadLabelQuery(@NonNull LabelQuery params) {
        LabelQueryLoader loader = new LabelQueryLoader(params);
        loader.load();
        LabelResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new LabelResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new LabelResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * CommonResponse is also returned by sign, sendPair and sendOutcome. Every one of them stamps
     * the loader's code and status, which is all a caller can rely on for an empty result.
     */
    @NonNull
    public static CommonResponse cancel(CancelParam params) {
        CancelLoader loader = new CancelLoader(params);
        loader.load();
        CommonResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new CommonResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new CommonResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The raw query string is wrapped in a new SearchTextRequest before the loader sees it.
     * Nothing here checks the string first, so an empty or null query is wrapped too.
     */
    @NonNull
    public static SearchResult search(String query) {
        SearchLoader loader = new SearchLoader(new SearchTextRequest(query));
        loader.load();
        SearchResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SearchResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SearchResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SaveLoader's result is returned with code and status replaced. On failure the caller gets a
     * new SaveResult carrying only those two values.
     */
    @NonNull
    public static SaveResult save(@NonNull SaveRequest params) {
        SaveLoader loader = new SaveLoader(params);
        loader.load();
        SaveResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SaveResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SaveResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SyncRequest goes to SyncLoader and yields SyncResponse. loadSyncQuery is the separate
     * SyncQuery path in the same package.
     */
    @NonNull
    public static SyncResponse sync(SyncRequest params) {
        SyncLoader loader = new SyncLoader(params);
        loader.load();
        SyncResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SyncResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SyncResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ItemListParser plays the loader role for SessionCredentials. Its ItemListData, or an empty
     * one, carries the parser's code and status.
     */
    @NonNull
    public static ItemListData loadItemListData(SessionCredentials params) {
        ItemListParser loader = new ItemListParser(params);
        loader.load();
        ItemListData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemListData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemListData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SyncQueryLoader yields a SyncQueryResult, or an empty one when the load fails or returns
     * nothing, with the loader's code and status.
     */
    @NonNull
    public static SyncQueryResult loadSyncQuery(@NonNull SyncQuery params) {
        SyncQueryLoader loader = new SyncQueryLoader(params);
        loader.load();
        SyncQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SyncQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SyncQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ReportQueryLoader is separate from ReportLoader, and ReportQueryResult from ReportResult,
     * though both wrappers follow the same steps.
     */
    @NonNull
    public static ReportQueryResult loadReportQuery(@NonNull ReportQuery params) {
        ReportQueryLoader loader = new ReportQueryLoader(params);
        loader.load();
        ReportQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ReportQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ReportQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SignQuery, SignQueryLoader and SignQueryResult belong to app.sync. They are distinct from
     * sign, which sends a SignRequest and returns a CommonResponse.
     */
    @NonNull
    public static SignQueryResult loadSignQuery(@NonNull SignQuery params) {
        SignQueryLoader loader = new SignQueryLoader(params);
        loader.load();
        SignQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SignQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SignQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ThemeRequest goes to ThemeLoader and yields ThemeResult; loadThemeQuery is the ThemeQuery
     * counterpart.
     */
    @NonNull
    public static ThemeResult loadTheme(ThemeRequest params) {
        ThemeLoader loader = new ThemeLoader(params);
        loader.load();
        ThemeResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ThemeResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ThemeResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * PayloadQueryLoader yields PayloadQueryResult; loadPayload sends a PayloadRequest through
     * PayloadLoader for a PayloadResult instead.
     */
    @NonNull
    public static PayloadQueryResult loadPayloadQuery(PayloadQuery params) {
        PayloadQueryLoader loader = new PayloadQueryLoader(params);
        loader.load();
        PayloadQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new PayloadQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new PayloadQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * PageQueryLoader's PageQueryResult, or an empty one, is returned. Code and status are set
     * after the branch, so both outcomes carry them.
     */
    @NonNull
    public static PageQueryResult loadPageQuery(@NonNull PageQuery params) {
        PageQueryLoader loader = new PageQueryLoader(params);
        loader.load();
        PageQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new PageQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new PageQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ResultQueryLoader yields a ResultQueryResult. A failure logs once and returns a fresh
     * instance stamped with the loader's code and status.
     */
    @NonNull
    public static ResultQueryResult loadResultQuery(ResultQuery params) {
        ResultQueryLoader loader = new ResultQueryLoader(params);
        loader.load();
        ResultQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ResultQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ResultQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * StatusRequest from app.payload goes to StatusRequestLoader from app.settings and yields
     * StatusResponse, a different path from loadStatus.
     */
    @NonNull
    public static StatusResponse loadSettingsStatus(@NonNull StatusRequest params) {
        StatusRequestLoader loader = new StatusRequestLoader(params);
        loader.load();
        StatusResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new StatusResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new StatusResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ApiQueryLoader yields an ApiQueryResult with the usual stamping. An empty ApiQueryResult
     * means a failed or bodiless load.
     */
    @NonNull
    public static ApiQueryResult loadApiQuery(@NonNull ApiQuery params) {
        ApiQueryLoader loader = new ApiQueryLoader(params);
        loader.load();
        ApiQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ApiQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ApiQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Every path returns an object, just as in the annotated wrappers. AccountKeyLoader's
     * AccountResponse is a different type from the AccountResponseData of the user wrappers.
     */
    public static AccountResponse loadAccountKey(@NonNull AccountKey params) {
        AccountKeyLoader loader = new AccountKeyLoader(params);
        loader.load();
        AccountResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ModelQueryLoader yields a ModelQueryResult, replaced by an empty one on failure or when no
     * body comes back.
     */
    @NonNull
    public static ModelQueryResult loadModelQuery(@NonNull ModelQuery params) {
        ModelQueryLoader loader = new ModelQueryLoader(params);
        loader.load();
        ModelQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ModelQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ModelQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The string is wrapped in a LookupTextRequest before loading. As in searchAccount, code and
     * status set inside the branches are set once more after them with the same values.
     */
    @NonNull
    public static LookupResult lookup(String query) {
        LookupLoader loader = new LookupLoader(new LookupTextRequest(query));
        loader.load();
        LookupResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new LookupResult();
            data.setCode(loader.getCode());
            data.setStatus(loader.getStatus());
        } else {
            data = loader.getResult();
            if (null == data){
                data = new LookupResult();
                data.setCode(loader.getCode());
                data.setStatus(loader.getStatus());
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * PayloadLoader's PayloadResult is returned with the loader's code and status, which replace
     * any values the parsed result held.
     */
    @NonNull
    public static PayloadResult loadPayload(@NonNull PayloadRequest params) {
        PayloadLoader loader = new PayloadLoader(params);
        loader.load();
        PayloadResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new PayloadResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new PayloadResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ScanRequest goes to ScanLoader. The early setters in both fallback branches give the same
     * result as the final pair alone, since all of them read the same loader.
     */
    @NonNull
    public static ScanResult scan(ScanRequest params) {
        ScanLoader loader = new ScanLoader(params);
        loader.load();
        ScanResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ScanResult();
            data.setCode(loader.getCode());
            data.setStatus(loader.getStatus());
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ScanResult();
                data.setCode(loader.getCode());
                data.setStatus(loader.getStatus());
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * OfferRequest goes to OfferLoader and yields OfferResult; fetchOffers reaches an offer list
     * through OfferListLoader and ListResult instead.
     */
    @NonNull
    public static OfferResult loadOffer(@NonNull OfferRequest params) {
        OfferLoader loader = new OfferLoader(params);
        loader.load();
        OfferResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new OfferResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new OfferResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    public static ItemListResponse loadItemListResponse(@NonNull JsonReadable params) {
        ItemListLoader loader = new ItemListLoader(params);
        loader.load();
        ItemListResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemListResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemListResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * TagLoader's TagResult, or an empty one, is returned with the loader's code and status.
     */
    @NonNull
    public static TagResult loadTag(@NonNull TagRequest params) {
        TagLoader loader = new TagLoader(params);
        loader.load();
        TagResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new TagResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new TagResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * UserInfoRequest goes to UserInfoLoader and yields UserInfoResult; loadUserInfoHolder is a
     * separate path with its own loader and result.
     */
    @NonNull
    public static UserInfoResult loadUserInfo(@NonNull UserInfoRequest params) {
        UserInfoLoader loader = new UserInfoLoader(params);
        loader.load();
        UserInfoResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new UserInfoResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new UserInfoResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Any JsonReadable is read by DetailsLoader into a DetailsDto. On failure the DTO is new and
     * empty except for code and status.
     */
    @NonNull
    public static DetailsDto loadDetails(@NonNull JsonReadable params) {
        DetailsLoader loader = new DetailsLoader(params);
        loader.load();
        DetailsDto data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new DetailsDto();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new DetailsDto();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Sends a SignRequest through SignLoader and returns CommonResponse, the type shared with
     * cancel, sendPair and sendOutcome.
     */
    @NonNull
    public static CommonResponse sign(@NonNull SignRequest params) {
        SignLoader loader = new SignLoader(params);
        loader.load();
        CommonResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new CommonResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new CommonResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SummaryStatsLoader yields SummaryStatsResult, stamped with the loader's code and status
     * whichever branch produced it.
     */
    @NonNull
    public static SummaryStatsResult loadSummaryStats(@NonNull SummaryStatsQuery params) {
        SummaryStatsLoader loader = new SummaryStatsLoader(params);
        loader.load();
        SummaryStatsResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SummaryStatsResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SummaryStatsResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ActionLoader returns AccountResponseData, the same type as the account and user search
     * wrappers.
     */
    @NonNull
    public static AccountResponseData performAction(@NonNull ActionParams params) {
        ActionLoader loader = new ActionLoader(params);
        loader.load();
        AccountResponseData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountResponseData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountResponseData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * RequestParam goes to RequestLoader and yields ResponseBean, all from app.game, with the
     * standard empty-on-failure fallback.
     */
    @NonNull
    public static ResponseBean sendRequest(RequestParam params) {
        RequestLoader loader = new RequestLoader(params);
        loader.load();
        ResponseBean data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ResponseBean();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ResponseBean();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Like the annotated wrappers, every path here returns an object: a failed or bodiless
     * ValidateLoader run gives a new ValidationResult carrying the loader's code and status.
     */
    public static ValidationResult validate(@NonNull ValidateRequest params) {
        ValidateLoader loader = new ValidateLoader(params);
        loader.load();
        ValidationResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ValidationResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ValidationResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * QueryParam goes to QueryParamLoader and yields GameListResponse. The parameter's type is
     * singular, unlike QueryParams in loadQueryResult.
     */
    @NonNull
    public static GameListResponse loadGameList(QueryParam params) {
        QueryParamLoader loader = new QueryParamLoader(params);
        loader.load();
        GameListResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new GameListResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new GameListResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Takes a PairBody, as does the execute overload further down. This method goes through
     * PairLoader to a CommonResponse, while execute goes through BoolLabelRequest to a
     * BoolLabelResponse.
     */
    @NonNull
    public static CommonResponse sendPair(@NonNull PairBody params) {
        PairLoader loader = new PairLoader(params);
        loader.load();
        CommonResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new CommonResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new CommonResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The query string is wrapped in a FilterText before FilterLoader sees it, and it is not
     * checked here first.
     */
    @NonNull
    public static FilterResult filter(String query) {
        FilterLoader loader = new FilterLoader(new FilterText(query));
        loader.load();
        FilterResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new FilterResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new FilterResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * MediaLoader's MediaResult, or an empty one, is returned with code and status set after the
     * branch.
     */
    @NonNull
    public static MediaResult loadMedia(@NonNull MediaRequest params) {
        MediaLoader loader = new MediaLoader(params);
        loader.load();
        MediaResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new MediaResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new MediaResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * The query string is wrapped in a SortText and sent through SortLoader, following the same
     * single-string pattern as search, lookup and filter.
     */
    @NonNull
    public static SortResult sort(String query) {
        SortLoader loader = new SortLoader(new SortText(query));
        loader.load();
        SortResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SortResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SortResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ClipQueryLoader yields ClipQueryResult, separate from the ClipResult that loadClip gets
     * through ClipLoader.
     */
    @NonNull
    public static ClipQueryResult loadClipQuery(@NonNull ClipQuery params) {
        ClipQueryLoader loader = new ClipQueryLoader(params);
        loader.load();
        ClipQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ClipQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ClipQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * MessageLoader's MessageResult is returned with code and status replaced, or as a fresh
     * instance on failure.
     */
    @NonNull
    public static MessageResult loadMessage(@NonNull MessageRequest params) {
        MessageLoader loader = new MessageLoader(params);
        loader.load();
        MessageResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new MessageResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new MessageResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * FeedbackLoader's FeedbackResult, or an empty one, is returned with the loader's code and
     * status.
     */
    @NonNull
    public static FeedbackResult sendFeedback(@NonNull FeedbackRequest params) {
        FeedbackLoader loader = new FeedbackLoader(params);
        loader.load();
        FeedbackResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new FeedbackResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new FeedbackResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * RecordLoader yields RecordResult; loadRecordDetail is the separate DetailParams path in
     * app.records.
     */
    @NonNull
    public static RecordResult loadRecord(@NonNull RecordRequest params) {
        RecordLoader loader = new RecordLoader(params);
        loader.load();
        RecordResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new RecordResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new RecordResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * SeriesLoader's SeriesResult, or a new empty one, is returned with code and status from this
     * call.
     */
    @NonNull
    public static SeriesResult loadSeries(SeriesRequest params) {
        SeriesLoader loader = new SeriesLoader(params);
        loader.load();
        SeriesResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new SeriesResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new SeriesResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * LongStringListRequest plays the loader role here: it is built from the JsonReadable and
     * queried for success, result, code and status.
     */
    @NonNull
    public static LongStringListResponse loadLongStringList(@NonNull JsonReadable params) {
        LongStringListRequest loader = new LongStringListRequest(params);
        loader.load();
        LongStringListResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new LongStringListResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new LongStringListResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * OutcomeLoader from app.settings returns a CommonResponse, unlike OutcomeRequestA and
     * OutcomeRequestB, which the later execute overloads use to obtain a FlagRecord2.
     */
    @NonNull
    public static CommonResponse sendOutcome(@NonNull OutcomeRequest params) {
        OutcomeLoader loader = new OutcomeLoader(params);
        loader.load();
        CommonResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new CommonResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new CommonResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * DetailResponse is imported from app.payload, so this is the same type as the fully qualified
     * app.payload.DetailResponse returned by the two reward execute overloads.
     */
    @NonNull
    public static DetailResponse loadDetailResponse(@NonNull DetailRequest params) {
        DetailRequestLoader loader = new DetailRequestLoader(params);
        loader.load();
        DetailResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new DetailResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new DetailResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * FetchLoader's FetchResult is returned, or a new empty one, with the loader's code and
     * status.
     */
    @NonNull
    public static FetchResult fetch(@NonNull FetchRequest params) {
        FetchLoader loader = new FetchLoader(params);
        loader.load();
        FetchResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new FetchResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new FetchResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * UpdateLoader's UpdateResult, or a fresh instance on failure or no body, is returned stamped
     * with code and status.
     */
    @NonNull
    public static UpdateResult update(@NonNull UpdateRequest params) {
        UpdateLoader loader = new UpdateLoader(params);
        loader.load();
        UpdateResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new UpdateResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new UpdateResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ListResponse here is the imported app.remote type, not app.core.model.ListResponse, which
     * the BaseListRequest overload of execute spells out in full.
     */
    @NonNull
    public static ListResponse loadList(@NonNull JsonReadable params) {
        ListLoader loader = new ListLoader(params);
        loader.load();
        ListResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ListResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ListResponse();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * Every path returns an object, as in the annotated wrappers. ItemFetchResult is also what
     * loadItemQuery returns, through ItemQueryLoader.
     */
    public static ItemFetchResult fetchItem(@NonNull ItemFetchRequest params) {
        ItemFetchLoader loader = new ItemFetchLoader(params);
        loader.load();
        ItemFetchResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemFetchResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemFetchResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * DeviceQuery goes to DeviceLoader and yields DeviceResult, with the standard fallback and
     * stamping.
     */
    @NonNull
    public static DeviceResult loadDevice(@NonNull DeviceQuery params) {
        DeviceLoader loader = new DeviceLoader(params);
        loader.load();
        DeviceResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new DeviceResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new DeviceResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ListQueryLoader yields ListQueryResult, or an empty one carrying the loader's code and
     * status.
     */
    @NonNull
    public static ListQueryResult loadListQuery(@NonNull ListQuery params) {
        ListQueryLoader loader = new ListQueryLoader(params);
        loader.load();
        ListQueryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ListQueryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ListQueryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * AccountSummaryLoader yields AccountSummaryResult with the same empty-on-failure rule.
     */
    @NonNull
    public static AccountSummaryResult loadAccountSummary(@NonNull AccountSummaryRequest params) {
        AccountSummaryLoader loader = new AccountSummaryLoader(params);
        loader.load();
        AccountSummaryResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new AccountSummaryResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new AccountSummaryResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * DetailParams go to DetailLoader and yield the app.records Detail type, distinct from the
     * DetailData of loadDetailData.
     */
    @NonNull
    public static Detail loadRecordDetail(@NonNull DetailParams params) {
        DetailLoader loader = new DetailLoader(params);
        loader.load();
        Detail data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new Detail();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new Detail();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ProfileParser plays the loader role for AccountCredentials. Code and status are written in
     * the fallback branches and again at the end, all from the same parser, so the final values
     * match.
     */
    @NonNull
    public static ProfileData loadProfile(@NonNull AccountCredentials params) {
        ProfileParser loader = new ProfileParser(params);
        loader.load();
        ProfileData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ProfileData();
            data.setCode(loader.getCode());
            data.setStatus(loader.getStatus());
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ProfileData();
                data.setCode(loader.getCode());
                data.setStatus(loader.getStatus());
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * UserInfoHolderLoader's result gets the same repeated code and status setters as loadProfile,
     * which leave it identical to a single final stamping.
     */
    @NonNull
    public static UserInfoHolderResult loadUserInfoHolder(UserInfoHolder params) {
        UserInfoHolderLoader loader = new UserInfoHolderLoader(params);
        loader.load();
        UserInfoHolderResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new UserInfoHolderResult();
            data.setCode(loader.getCode());
            data.setStatus(loader.getStatus());
        } else {
            data = loader.getResult();
            if (null == data){
                data = new UserInfoHolderResult();
                data.setCode(loader.getCode());
                data.setStatus(loader.getStatus());
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * OrderParams go to OrderParamsLoader and yield OrderResult, the third order wrapper besides
     * loadOrder and loadOrderInfo.
     */
    @NonNull
    public static OrderResult loadOrderResult(OrderParams params) {
        OrderParamsLoader loader = new OrderParamsLoader(params);
        loader.load();
        OrderResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new OrderResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new OrderResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * PageLoader from app.user yields PageResult. A failure returns a new PageResult carrying the
     * loader's code and status.
     */
    @NonNull
    public static PageResult loadPageResult(@NonNull PageParams params) {
        PageLoader loader = new PageLoader(params);
        loader.load();
        PageResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new PageResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new PageResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * ItemQueryLoader yields the same ItemFetchResult type as fetchItem, so callers can handle
     * both through one code path that checks code and status.
     */
    @NonNull
    public static ItemFetchResult loadItemQuery(@NonNull ItemQuery params) {
        ItemQueryLoader loader = new ItemQueryLoader(params);
        loader.load();
        ItemFetchResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemFetchResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemFetchResult();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
    /**
     * DetailParser plays the loader role for ExtendedCredentials, and its DetailData is returned
     * or replaced by an empty one.
     */
    @NonNull
    public static DetailData loadDetailData(@NonNull ExtendedCredentials params) {
        DetailParser loader = new DetailParser(params);
        loader.load();
        DetailData data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new DetailData();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new DetailData();
            }
        }
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }

    // The calls below are the ones the loaders make that had no wrapper here; they follow the
    // shared pattern, most of them through finish.
    /**
     * The video column page (tag 114). PageResponse keeps the column's code as text, so the server's code goes to its error code.
     */
    @NonNull
    public static PageResponse execute2(@NonNull BaseRequest params) {
        // Written out instead of calling finish, because this result is stamped through
        // setErrorCode and setStatusCode, while finish calls setCode and setStatus.
        PageResponseLoader loader = new PageResponseLoader(params);
        loader.load();
        PageResponse data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new PageResponse();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new PageResponse();
            }
        }
        // The loader's code goes into the error-code field and its status into the status-code
        // field, on every branch.
        data.setErrorCode(loader.getCode());
        data.setStatusCode(loader.getStatus());
        return data;
    }
    /**
     * The generic list with long retry (tag 190).
     */
    @NonNull
    public static app.core.model.ListResponse execute(@NonNull BaseListRequest params) {
        // The return type is spelled app.core.model.ListResponse because the simple name
        // ListResponse is already imported from app.remote for loadList.
        return finish(new ListResponseLoader(params), new app.core.model.ListResponse());
    }
    /**
     * The gallery home catalog (tag 116).
     */
    @NonNull
    public static CatalogResult fetchCatalog(@NonNull CatalogQuery params) {
        // The empty CatalogResult is built before finish runs, whether or not it is used, since
        // Java evaluates both arguments first.
        return finish(new CatalogLoader(params), new CatalogResult());
    }
    /**
     * One gallery column list (tag 117). ItemListResult keeps the column's code as text, so the server's code goes to its error code.
     */
    @NonNull
    public static ItemListResult fetchItemList(@NonNull ItemListQuery params) {
        // Qualified as api.ItemListLoader because the simple name ItemListLoader already refers to
        // the app.settings class used by loadItemListResponse.
        api.ItemListLoader loader = new api.ItemListLoader(params);
        loader.load();
        ItemListResult data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            data = new ItemListResult();
        } else {
            data = loader.getResult();
            if (null == data){
                data = new ItemListResult();
            }
        }
        // Like execute2, this uses setErrorCode and setStatusCode, which is why it cannot be
        // handed to finish.
        data.setErrorCode(loader.getCode());
        data.setStatusCode(loader.getStatus());
        return data;
    }
    /**
     * The recently read comics of a token (tag 122): the answer is a top-level array.
     */
    @NonNull
    public static ItemList fetchItems(@NonNull AuthParams params) {
        // Qualified as app.remote.ItemListRequest because ItemListRequest is imported from
        // app.settings. The app.remote class plays the loader role here.
        return finish(new app.remote.ItemListRequest(params), new ItemList());
    }
    /**
     * A campaign by id (tag 134).
     */
    @NonNull
    public static ItemResult fetchCampaign(@NonNull ItemResponseBase params) {
        // fetchCampaign and queryCampaign both return ItemResult, so only the argument type,
        // ItemResponseBase versus ItemRequestBase, selects the loader.
        return finish(new CampaignLoader(params), new ItemResult());
    }
    /**
     * A campaign by id and sub-id (tag 135).
     */
    @NonNull
    public static ItemResult queryCampaign(@NonNull ItemRequestBase params) {
        return finish(new CampaignQueryLoader(params), new ItemResult());
    }
    /**
     * The offers stored under an id (tag 136).
     */
    @NonNull
    public static ListResult fetchOffers(@NonNull ListRequestBase params) {
        // OfferListLoader's ListResult comes from the api package, unrelated to the ListResponse
        // types used elsewhere in this class.
        return finish(new OfferListLoader(params), new ListResult());
    }
    /**
     * The wallet balance, coins and gems (tag 160).
     */
    @NonNull
    public static BaseResponse requestBalance(@NonNull app.network.BaseRequest params) {
        // Qualified as app.network.BaseRequest because BaseRequest is imported from app.core.model
        // for execute2.
        return finish(new BalanceLoader(params), new BaseResponse());
    }
    /**
     * The check-in status (tag 148).
     */
    @NonNull
    public static BoolLabelResponse execute(@NonNull PairBody params) {
        // One of several overloads named execute, picked at compile time by the argument's static
        // type. A PairBody lands here, while sendPair is the other PairBody wrapper.
        return finish(new BoolLabelRequest(params), new BoolLabelResponse());
    }
    /**
     * One page of points-mall records (tag 158).
     */
    @NonNull
    public static ConfigResponse2 execute(@NonNull StringIntPairBody params) {
        // ConfigRequest2 plays the loader role for a StringIntPairBody and is handed to finish
        // together with an empty ConfigResponse2.
        return finish(new ConfigRequest2(params), new ConfigResponse2());
    }
    /**
     * Claiming a reward (tag 152).
     */
    @NonNull
    public static app.payload.DetailResponse execute(@NonNull TripleBodyB params) {
        // TripleBodyB selects DetailRequestA. The result type is the same DetailResponse that
        // loadDetailResponse returns.
        return finish(new DetailRequestA(params), new app.payload.DetailResponse());
    }
    /**
     * Claiming a reward of the second kind (tag 153).
     */
    @NonNull
    public static app.payload.DetailResponse execute(@NonNull TripleBodyC params) {
        // TripleBodyC selects DetailRequestB. Apart from the argument and loader types, it matches
        // the TripleBodyB overload.
        return finish(new DetailRequestB(params), new app.payload.DetailResponse());
    }
    /**
     * Reporting reading or watch time (tag 154).
     */
    @NonNull
    public static FlagRecord2 execute(@NonNull SixFieldBody params) {
        // OutcomeRequestA is built from the SixFieldBody alone. The ProfileRequest overload below
        // builds it with an extra int.
        return finish(new OutcomeRequestA(params), new FlagRecord2());
    }
    /**
     * The token and time-zone report (tag 155).
     */
    @NonNull
    public static FlagRecord2 execute(@NonNull PairBodyD params) {
        // PairBodyD selects OutcomeRequestB, and the call ends in a FlagRecord2 like the other
        // outcome overloads.
        return finish(new OutcomeRequestB(params), new FlagRecord2());
    }
    /**
     * The profile flag (tag 178).
     */
    @NonNull
    public static FlagRecord2 execute(@NonNull ProfileRequest params) {
        // Reuses OutcomeRequestA with a leading int argument, 398, that the SixFieldBody overload
        // does not pass. The value goes to the constructor unchanged.
        return finish(new OutcomeRequestA(398, params), new FlagRecord2());
    }
    /**
     * The shared pattern: loads, and a call that fails or reads nothing gives [empty]; the call's
     * code and status go on the answer.
     */
    @NonNull
    private static <T extends StatusRecord> T finish(@NonNull BaseLoader<T> loader, @NonNull T empty) {
        // Runs load() on a loader the caller has already constructed, so every getter below
        // reflects this single run.
        loader.load();
        T data;
        if (!loader.isSuccess()) {
            LogFacade.getDefaultLogger().info(MessageFormat.format(LogFacade.getMessage(110), loader.getCode(), loader.getStatus(), loader.getMessage()));
            // The caller's empty instance is returned as given, so each call site must pass a new
            // object. A shared instance would give every failing caller the same mutable result.
            data = empty;
        } else {
            data = loader.getResult();
            if (null == data){
                data = empty;
            }
        }
        // T is bounded by StatusRecord, which is what makes setCode and setStatus callable here
        // for every result type.
        data.setCode(loader.getCode());
        data.setStatus(loader.getStatus());
        return data;
    }
}

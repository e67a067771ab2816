/*
 * Process-wide statics: session fields, page size, server base URL, message texts and fixed label
 * arrays. The user id, name and token stay null until some caller assigns them. Reading any field
 * first loads ApiConfig, so its static initializers run before baseUrl is taken.
 */
package pay.support;

public class AppConstants {
    public static String userId;
    public static String userName;
    public static String token;
    public static int pageSize = 20;
    // the bind server of the integration mode: the first of ApiConfig.domains
    public static String baseUrl = ApiConfig.domains.get(0);
    public static String emptyText = "";
    public static String emptyTextAlt = "";
    public static String loadFailedMessage = "加载失败,请点击重试";
    public static String connectFailedMessage = "连接失败,请稍后再试";
    public static final String[] feedbackTypes = {"功能建议","提新功能", "产品缺陷","服务建议", "其它"};
    public static final String[] dateRanges = {"当天","最近一周","最近一月","最近三月","取消"};
    public static final String[] sendDownFilters = {"全部","发给下级"};
    public static final String[] sendScopeFilters = {"全部","发给下级","发给上级"};
    public static final String[] statusFilters = {"全部状态","未领取","已领取","已失效","取消"};
    public static final String[] typeFilters = {"全部","购彩","充值","派奖","提款","奖励","转账","其它"};
    public static final String[] customDateRanges = {"当天","最近一周","最近一个月","最近三个月","自定义"};
    public static final String[] resultStatuses = { "全部","已开奖", "待开奖","已中奖","未中奖","已撤销","和局"};
    public static final String[] numberOptions = {"","6","1","2","3","4","5"};
    public static final String[] returnWaterFilters = {"全部","已返水","未返水"};
    public static final String[] sortCodes = {"0", "1","2"};
    public static final String[] chasePeriods = {"追 5 期", "追 10 期", "追 15 期", "追 20 期", "追 25 期", "全部"};

    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeThree = 3;


    //游戏分类名称
    public static final String[] gameCategories = {"彩票", "棋牌", "真人", "电子", "捕鱼"};

    //游戏排序号
    public static final String[] gameOrder = {"4","5", "2", "1", "3"};
}

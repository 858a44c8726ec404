package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.g_2;
import io.objectbox.k_2;

/**
 * Number and long pairs here recur across calls and must stay identical wherever they repeat.
 * Within an entity, the i(...) pair repeats the highest-numbered f(...) pair. Each m(...) repeats
 * the h(...) pair of the entity it points at. getModel's three opening calls repeat the highest h,
 * g and m pairs in the file.
 */
public class MyObjectBox {

    private static void buildEntityAccount(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Account");
        // The pair given to i(...) is lastEditDate's f(6, ...): the six properties are numbered 1
        // to 6, and 6 is the highest.
        entityBuilder.h(18, 4842975615232896211L).i(6, 2798926035014691875L);
        entityBuilder.j("id", 6).f(1, 6244662348760834661L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 3496960973215960621L);
        // The g numbers, here 6 and 7 on the next line, are distinct across the whole file, unlike
        // f numbers, which restart at 1 in every entity. getModel repeats the highest g pair, 12
        // from Setting.
        entityBuilder.j("greenDaoId", 6).f(3, 4772733126422766482L).e(10).g(6, 1113711503835807181L);
        entityBuilder.j("name", 9).f(4, 406023943168647946L).e(2080).g(7, 6254514187261317257L);
        entityBuilder.j("insertDate", 6).f(5, 8401631611904921958L);
        entityBuilder.j("lastEditDate", 6).f(6, 2798926035014691875L);
        entityBuilder.e();
    }

    private static void buildEntityActivityLog(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("ActivityLog");
        entityBuilder.h(22, 1652501528746520734L).i(5, 3233826166674559984L);
        entityBuilder.j("id", 6).f(1, 6625816717926952159L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 1412061641228461235L);
        entityBuilder.j("activityDate", 6).f(3, 1082881374239921271L).e(8).g(9, 7777277580219077211L);
        entityBuilder.j("insertDate", 6).f(4, 258024077267347429L);
        entityBuilder.j("lastEditDate", 6).f(5, 3233826166674559984L);
        entityBuilder.e();
    }

    private static void buildEntityAnalytics(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Analytics");
        // Analytics carries entity number 24, the highest in the file, so getModel opens with
        // f(24, ...) and this same long. No entity here uses numbers 1 or 2. The i(28, ...) pair
        // repeats numReports.
        entityBuilder.h(24, 4794671126141299782L).i(28, 2782689885394466471L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 7316526724798974385L).e(1);
        entityBuilder.j("lastOpenedAtInMillis", 6).f(2, 1097524424253634157L);
        entityBuilder.j("version", 9).f(5, 5546429266239806172L);
        entityBuilder.j("versionCode", 5).f(6, 2329376160906983181L).e(2);
        entityBuilder.j("device", 9).f(7, 6976422539272884528L);
        entityBuilder.j("manufacturer", 9).f(8, 4961108277242064723L);
        entityBuilder.j("model", 9).f(9, 3740072094601049128L);
        entityBuilder.j("osVersion", 5).f(10, 5358566861540674161L).e(2);
        entityBuilder.j("firstLaunchedAtInMillis", 6).f(11, 4563847076931228879L).e(2);
        entityBuilder.j("locale", 9).f(12, 4235212494607744336L);
        entityBuilder.j("currency", 9).f(13, 5816074054760025206L);
        entityBuilder.j("isRegularUser", 1).f(14, 8140841948648286321L).e(2);
        entityBuilder.j("numAccounts", 5).f(15, 6202095271669282405L).e(2);
        entityBuilder.j("numRecords", 5).f(16, 3362097588395738880L).e(2);
        entityBuilder.j("numRecTypes", 5).f(17, 8270957264984711967L).e(2);
        entityBuilder.j("numReceipts", 5).f(18, 1246652623199058428L).e(2);
        entityBuilder.j("numReceivables", 5).f(19, 1022673792148917814L).e(2);
        entityBuilder.j("numPayables", 5).f(20, 5289945557907835154L).e(2);
        entityBuilder.j("numInventories", 5).f(21, 1815638526398996568L).e(2);
        entityBuilder.j("numBuyers", 5).f(22, 2917398440949345358L).e(2);
        entityBuilder.j("numInvoices", 5).f(23, 360226517232028305L).e(2);
        entityBuilder.j("numInvoiceItems", 5).f(24, 415550580009643276L).e(2);
        entityBuilder.j("numEmployees", 5).f(25, 215079450924397527L).e(2);
        entityBuilder.j("numWorkDays", 5).f(26, 5266455336015831947L).e(2);
        entityBuilder.j("numInvitations", 5).f(27, 1675221319282741147L).e(2);
        entityBuilder.j("numReports", 5).f(28, 2782689885394466471L).e(2);
        // insertDate and lastEditDate hold numbers 3 and 4 although they are declared last.
        // Declaration order does not follow the numbers, so keep each property's number as it is
        // when reordering lines.
        entityBuilder.j("insertDate", 6).f(3, 2501255796267767454L);
        entityBuilder.j("lastEditDate", 6).f(4, 2574818463353744207L);
        entityBuilder.e();
    }

    private static void buildEntityBuyer(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Buyer");
        entityBuilder.h(7, 3593710096017094497L).i(10, 1245164490114712207L);
        entityBuilder.j("id", 6).f(1, 2127755785713313921L).e(1);
        // firestoreId is listed second but holds 10, the highest, which is why i(10, ...) above
        // repeats its pair. The i pair follows the highest number, not the last line.
        entityBuilder.j("firestoreId", 9).f(10, 1245164490114712207L);
        entityBuilder.j("name", 9).f(2, 5295130086943424165L);
        entityBuilder.j("address", 9).f(3, 2786313579129609477L);
        entityBuilder.j("phone", 9).f(4, 8370844796247142632L);
        entityBuilder.j("email", 9).f(5, 7711789794723805603L);
        entityBuilder.j("website", 9).f(6, 3262955848293028092L);
        entityBuilder.j("insertDate", 6).f(7, 3269764685378409652L);
        entityBuilder.j("lastEditDate", 6).f(8, 2616755727663342036L);
        entityBuilder.e();
    }

    private static void buildEntityEmployee(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Employee");
        // photoName's f(12, ...) is the highest here, so i(12, ...) repeats its pair. Properties 8
        // to 12 are spread out of order below.
        entityBuilder.h(8, 806916983408310482L).i(12, 1220393693319455686L);
        entityBuilder.j("id", 6).f(1, 1025487089670681709L).e(1);
        entityBuilder.j("employeeId", 9).f(2, 6880580005582791191L);
        entityBuilder.j("name", 9).f(3, 6713174166057934283L);
        entityBuilder.j("salary", 5).f(4, 3463200694935406899L);
        entityBuilder.j("address", 9).f(5, 8276291980916866959L);
        entityBuilder.j("phone", 9).f(6, 2074720602987887604L);
        entityBuilder.j("email", 9).f(7, 7703889907535051036L);
        entityBuilder.j("photoName", 9).f(12, 1220393693319455686L);
        entityBuilder.j("photoUri", 9).f(10, 3095073588070123857L);
        entityBuilder.j("firestoreId", 9).f(11, 6058632513912148986L);
        entityBuilder.j("insertDate", 6).f(8, 2714880280692716053L);
        entityBuilder.j("lastEditDate", 6).f(9, 1439181890123037375L);
        entityBuilder.e();
    }

    private static void buildEntityExchangeHistory(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("ExchangeHistory");
        entityBuilder.h(10, 1902725804913419472L).i(9, 9159324282593691388L);
        entityBuilder.j("id", 6).f(1, 7534597249991775031L).e(1);
        entityBuilder.j("amountFrom", 6).f(2, 5174292156488161115L);
        entityBuilder.j("amountTo", 6).f(3, 361613221730450329L);
        entityBuilder.j("currencyFrom", 9).f(4, 5211798049319126465L);
        entityBuilder.j("currencyTo", 9).f(5, 1393724359027100829L);
        entityBuilder.j("flagIdFrom", 5).f(6, 4279900277890446166L);
        entityBuilder.j("flagIdTo", 5).f(7, 7312525675692378135L);
        entityBuilder.j("insertDate", 6).f(8, 1412128253280849656L);
        entityBuilder.j("lastEditDate", 6).f(9, 9159324282593691388L);
        entityBuilder.e();
    }

    private static void buildEntityExchangeRate(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("ExchangeRate");
        entityBuilder.h(11, 6482891937491199644L).i(8, 5422414835393443911L);
        entityBuilder.j("id", 6).f(1, 4100747568639826765L).e(1);
        entityBuilder.j("rate", 6).f(2, 3009037501416855138L);
        entityBuilder.j("currency", 9).f(3, 4513731667508038744L);
        entityBuilder.j("flagId", 5).f(4, 3416836395857520243L);
        entityBuilder.j("userRate", 6).f(5, 3423618507721563041L);
        entityBuilder.j("useUserRate", 1).f(6, 6860385386476932080L);
        entityBuilder.j("insertDate", 6).f(7, 8130735491976421838L);
        entityBuilder.j("lastEditDate", 6).f(8, 5422414835393443911L);
        entityBuilder.e();
    }

    private static void buildEntityInventory(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Inventory");
        // Inventory has no property number 5. The gap is left open rather than refilled, and
        // i(...) still repeats the highest, 11, from firestoreId.
        entityBuilder.h(4, 3146839944870046147L).i(11, 4968822420371281214L);
        entityBuilder.j("id", 6).f(1, 5843302896962924416L).e(1);
        entityBuilder.j("firestoreId", 9).f(11, 4968822420371281214L);
        entityBuilder.j("name", 9).f(2, 2879852861560779412L);
        entityBuilder.j("unitPrice", 6).f(3, 3698241041826092495L);
        entityBuilder.j("purchasePrice", 6).f(10, 3972774527902486909L);
        entityBuilder.j("quantity", 5).f(4, 3137936943849013988L);
        entityBuilder.j("inventoryImageUri", 9).f(8, 1460938928747055526L);
        entityBuilder.j("inventoryImageName", 9).f(9, 4725558901055602322L);
        entityBuilder.j("insertDate", 6).f(6, 389950042598499234L);
        entityBuilder.j("lastEditDate", 6).f(7, 3305068112314539689L);
        entityBuilder.e();
    }

    private static void buildEntityInvitation(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Invitation");
        entityBuilder.h(21, 3454658060084030596L).i(8, 5334900990012114727L);
        entityBuilder.j("id", 6).f(1, 1471165900019346293L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 7049543191282426051L);
        entityBuilder.j("inviterEmail", 9).f(3, 2366936658487646243L);
        entityBuilder.j("inviteeEmail", 9).f(4, 1871039212656412964L);
        entityBuilder.j("installationDate", 6).f(5, 5949008558456826754L);
        entityBuilder.j("sentDate", 6).f(6, 9040567988143355066L);
        entityBuilder.j("insertDate", 6).f(7, 6789775248949131850L);
        entityBuilder.j("lastEditDate", 6).f(8, 5334900990012114727L);
        entityBuilder.e();
    }

    private static void buildEntityInvoice(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Invoice");
        // Invoice leaves property numbers 8 and 9 unused. The i(16, ...) pair repeats buyerId.
        entityBuilder.h(5, 3338851453548821170L).i(16, 1535649606855683047L);
        entityBuilder.j("id", 6).f(1, 7225928799364047238L).e(1);
        entityBuilder.j("date", 9).f(2, 1448951151798603009L);
        entityBuilder.j("name", 9).f(3, 8545589347745000161L);
        entityBuilder.j("totalPrice", 6).f(4, 6888664159031997993L);
        entityBuilder.j("totalItems", 5).f(7, 3623313346881409501L);
        entityBuilder.j("firestoreId", 9).f(15, 3351767416837015030L);
        entityBuilder.j("buyerId", 9).f(16, 1535649606855683047L);
        // k(...) names its target entity by string, so "Buyer" must match the name passed to
        // modelBuilder.e in buildEntityBuyer. The string buyerId above is a separate property and
        // is not tied to this one.
        entityBuilder.k("objectBoxBuyerId", "Buyer", 11).f(10, 5952368712118621555L).e(520).g(3, 8670107090767217769L);
        entityBuilder.j("discountRate", 6).f(11, 4765368322802911299L);
        entityBuilder.j("vatRate", 6).f(12, 1810098880474408679L);
        entityBuilder.j("paymentType", 9).f(13, 7834483560102765561L);
        entityBuilder.j("dueDate", 9).f(14, 9029400711331945600L);
        entityBuilder.j("insertDate", 6).f(5, 7149967203826350195L);
        entityBuilder.j("lastEditDate", 6).f(6, 9013914626750175965L);
        // The last pair, 6 with 105683039289149780L, is InvoiceItem's own h(...) pair. The leading
        // 2 belongs to the file-wide m count that getModel closes with h(5, ...).
        entityBuilder.m("invoiceItems", 2, 2072982296067293725L, 6, 105683039289149780L);
        entityBuilder.e();
    }

    private static void buildEntityInvoiceItem(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("InvoiceItem");
        entityBuilder.h(6, 105683039289149780L).i(11, 1751621046890783735L);
        entityBuilder.j("id", 6).f(1, 8016633034521116211L).e(1);
        entityBuilder.j("name", 9).f(2, 5823885853955884539L);
        entityBuilder.j("unitPrice", 6).f(3, 3712013735924954038L);
        entityBuilder.j("quantity", 5).f(4, 8414402676819867620L);
        entityBuilder.j("totalPrice", 6).f(5, 5593658656229125511L);
        entityBuilder.j("invoiceId", 9).f(8, 2519039008129969199L);
        entityBuilder.j("firestoreId", 9).f(11, 1751621046890783735L);
        entityBuilder.j("invoiceItemImageName", 9).f(9, 3682865104990084750L);
        entityBuilder.j("invoiceItemImageUri", 9).f(10, 4338412602557070490L);
        entityBuilder.j("insertDate", 6).f(6, 538652731729180501L);
        entityBuilder.j("lastEditDate", 6).f(7, 5555147460642422951L);
        entityBuilder.e();
    }

    private static void buildEntityNotification(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Notification");
        entityBuilder.h(23, 6154627653611868931L).i(9, 1900318480911078817L);
        entityBuilder.j("id", 6).f(1, 2668448342240753578L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 5013534438055552205L);
        entityBuilder.j("title", 9).f(3, 6770475311832544444L);
        entityBuilder.j("content", 9).f(4, 395377118409825257L);
        entityBuilder.j("url", 9).f(5, 5497985339510679162L);
        entityBuilder.j("locale", 9).f(6, 7715921726015551178L);
        entityBuilder.j("visible", 1).f(9, 1900318480911078817L);
        entityBuilder.j("insertDate", 6).f(7, 7789271893299797337L);
        entityBuilder.j("lastEditDate", 6).f(8, 6961865280514259820L);
        entityBuilder.e();
    }

    private static void buildEntityPayable(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Payable");
        entityBuilder.h(16, 6138443697485574148L).i(10, 1696709010248970265L);
        // Analytics, Payable, Receivable, Record, Subscription and WorkDay make this g(1) call.
        // The other entities do not.
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 8281320190048917061L).e(1);
        entityBuilder.j("firestoreId", 9).f(10, 1696709010248970265L);
        entityBuilder.j("date", 6).f(2, 4985630817798932753L);
        entityBuilder.j("amount", 6).f(3, 7537716511024784017L);
        entityBuilder.j("creditorName", 9).f(4, 1787425151141823689L);
        entityBuilder.j("creditorPhoneNumber", 9).f(5, 1147635795327606020L);
        entityBuilder.j("note", 9).f(6, 6606965234950279001L);
        entityBuilder.j("pending", 6).f(9, 120305469289166583L);
        entityBuilder.j("insertDate", 6).f(7, 8611691634391020145L);
        entityBuilder.j("lastEditDate", 6).f(8, 222230906906163189L);
        // Payable and Receivable both point at Payment's h(15, ...) pair but carry their own
        // numbers, 5 and 4. 5 is the highest m number in the file, matching getModel's h(5,
        // 3307164565097274285L).
        entityBuilder.m("payments", 5, 3307164565097274285L, 15, 636819319297843558L);
        entityBuilder.e();
    }

    private static void buildEntityPayment(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Payment");
        entityBuilder.h(15, 636819319297843558L).i(8, 104023577794231530L);
        entityBuilder.j("id", 6).f(1, 8541654354871509082L).e(1);
        entityBuilder.j("date", 6).f(2, 7496291126700497326L);
        entityBuilder.j("amount", 6).f(3, 449032702920726699L);
        entityBuilder.j("firestoreId", 9).f(8, 104023577794231530L);
        // receivableId and payableId are plain string properties, kept apart from the m(...) links
        // on Receivable and Payable.
        entityBuilder.j("receivableId", 9).f(4, 6128973380144810269L);
        entityBuilder.j("payableId", 9).f(7, 8813329819728664394L);
        entityBuilder.j("insertDate", 6).f(5, 1034885177397211530L);
        entityBuilder.j("lastEditDate", 6).f(6, 6203809294575890656L);
        entityBuilder.e();
    }

    private static void buildEntityProduct(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Product");
        entityBuilder.h(12, 6999346480644831221L).i(5, 3825161722909142174L);
        entityBuilder.j("id", 6).f(1, 1758094072906022673L).e(1);
        entityBuilder.j("sku", 9).f(2, 2662873170134616668L);
        entityBuilder.j("price", 9).f(3, 9150469144461919463L);
        entityBuilder.j("insertDate", 6).f(4, 3541194979223365907L);
        entityBuilder.j("lastEditDate", 6).f(5, 3825161722909142174L);
        entityBuilder.e();
    }

    private static void buildEntityProfile(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Profile");
        entityBuilder.h(3, 6205043364294010903L).i(9, 3870556206632873090L);
        entityBuilder.j("id", 6).f(1, 2116675824173235276L).e(1);
        entityBuilder.j("name", 9).f(2, 5344673815566629871L);
        entityBuilder.j("logoUrl", 9).f(3, 3359820251227145332L);
        entityBuilder.j("address", 9).f(4, 5362069869862353517L);
        entityBuilder.j("phone", 9).f(5, 6031994599591611963L);
        entityBuilder.j("email", 9).f(6, 2815600459610653677L);
        entityBuilder.j("website", 9).f(7, 5924283705270457134L);
        entityBuilder.j("insertDate", 6).f(8, 4285654614921619479L);
        entityBuilder.j("lastEditDate", 6).f(9, 3870556206632873090L);
        entityBuilder.e();
    }

    private static void buildEntityReceivable(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Receivable");
        // Same shape as Payable: i(10, ...) repeats firestoreId, and the payments link below takes
        // m number 4.
        entityBuilder.h(14, 365733896967544749L).i(10, 9212613992215902903L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 8477544690565463296L).e(1);
        entityBuilder.j("firestoreId", 9).f(10, 9212613992215902903L);
        entityBuilder.j("date", 6).f(2, 6520823300268330688L);
        entityBuilder.j("amount", 6).f(3, 2856623372798480941L);
        entityBuilder.j("debtorName", 9).f(4, 1246002600535418162L);
        entityBuilder.j("debtorPhoneNumber", 9).f(5, 6073563544779726214L);
        entityBuilder.j("note", 9).f(6, 6096465189942714438L);
        entityBuilder.j("pending", 6).f(9, 6443467274079403526L);
        entityBuilder.j("insertDate", 6).f(7, 5454326146613044110L);
        entityBuilder.j("lastEditDate", 6).f(8, 7018033926451909134L);
        entityBuilder.m("payments", 4, 5774764678537404668L, 15, 636819319297843558L);
        entityBuilder.e();
    }

    private static void buildEntityRecord(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Record");
        // The highest property, 16, is expiresAtInMillis near the end, so i(16, ...) repeats its
        // pair.
        entityBuilder.h(19, 4450610162243425790L).i(16, 595504860823732605L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 3276209531089380577L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 4833231902990772612L);
        // The g(4, ...) here and the date property's f(4, ...) on the next line are different
        // counts, so the shared 4 is not a clash.
        entityBuilder.j("greenDaoId", 6).f(3, 7077953344516622789L).e(10).g(4, 2834108757547896744L);
        entityBuilder.j("date", 6).f(4, 6947117214279720654L);
        entityBuilder.j("amount", 6).f(5, 7768755875808193138L);
        entityBuilder.j("credit", 1).f(6, 7177776863941646732L);
        entityBuilder.j("recordType", 9).f(7, 28269368521618744L);
        entityBuilder.j("invoiceName", 9).f(8, 6204425313677358543L);
        entityBuilder.j("invoiceUri", 9).f(9, 1908804293328280346L);
        entityBuilder.j("note", 9).f(10, 4302297131027963310L);
        entityBuilder.j("account", 9).f(11, 8534257173529921963L);
        entityBuilder.j("expiresAtInMillis", 6).f(16, 595504860823732605L).e(2);
        entityBuilder.j("insertDate", 6).f(12, 7721299209308081228L);
        entityBuilder.j("lastEditDate", 6).f(13, 3440679190822878092L);
        // l(...) names its target entity by string. "Account" and "RecordType" must match the
        // names passed to modelBuilder.e in their build methods. Their g numbers, 10 and 11, join
        // the file-wide g count.
        entityBuilder.l("recordAccountId", "Account", "recordAccount", 11).f(14, 1035563855338070199L).e(1544).g(10, 443395386666214910L);
        entityBuilder.l("typeId", "RecordType", "type", 11).f(15, 7991164110217072726L).e(1544).g(11, 8293205087516222074L);
        entityBuilder.e();
    }

    private static void buildEntityRecordType(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("RecordType");
        // i(6, ...) repeats lastEditDate. greenDaoId and name take g numbers 5 and 8 from the
        // file-wide count.
        entityBuilder.h(20, 8148584223649167587L).i(6, 3796650215242484294L);
        entityBuilder.j("id", 6).f(1, 1723211671396216818L).e(1);
        entityBuilder.j("firestoreId", 9).f(2, 6595752447631866505L);
        entityBuilder.j("greenDaoId", 6).f(3, 2201333893907766294L).e(10).g(5, 6273755395796492001L);
        entityBuilder.j("name", 9).f(4, 933584399778336644L).e(2080).g(8, 670393779255345997L);
        entityBuilder.j("insertDate", 6).f(5, 4044319855196702766L);
        entityBuilder.j("lastEditDate", 6).f(6, 3796650215242484294L);
        entityBuilder.e();
    }

    private static void buildEntitySetting(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Setting");
        // The name property below holds g(12, ...), the highest g number in the file, which
        // getModel repeats.
        entityBuilder.h(17, 2021816085058691674L).i(7, 414144445721954713L);
        entityBuilder.j("id", 6).f(1, 3808548470957455616L).e(1);
        entityBuilder.j("name", 9).f(2, 2772170582488032992L).e(2080).g(12, 7712934751484595868L);
        entityBuilder.j("stringValue", 9).f(3, 3664185729434476047L);
        entityBuilder.j("booleanValue", 1).f(4, 5768829063746455340L);
        entityBuilder.j("longValue", 6).f(5, 8055464450972201912L);
        entityBuilder.j("insertDate", 6).f(6, 4550269472378524952L);
        entityBuilder.j("lastEditDate", 6).f(7, 414144445721954713L);
        entityBuilder.e();
    }

    private static void buildEntitySubscription(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("Subscription");
        // token is declared last and holds 8, the highest, so i(8, ...) repeats its pair.
        entityBuilder.h(13, 2428564861684216584L).i(8, 3203610478271348080L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 1329839710378583930L).e(1);
        entityBuilder.j("startDateInMillis", 6).f(2, 8418332673327693738L);
        entityBuilder.j("endDateInMillis", 6).f(3, 4511091430696660727L);
        entityBuilder.j("platform", 9).f(4, 528037626052227770L);
        entityBuilder.j("product", 9).f(5, 6851937812413683732L);
        entityBuilder.j("insertDate", 6).f(6, 7655913512648785434L);
        entityBuilder.j("lastEditDate", 6).f(7, 3230684823500059643L);
        entityBuilder.j("token", 9).f(8, 3203610478271348080L);
        entityBuilder.e();
    }

    private static void buildEntityWorkDay(k_2 modelBuilder) {
        g_2 entityBuilder = modelBuilder.e("WorkDay");
        // WorkDay has no property number 11. firestoreId holds 12, the highest, and i(12, ...)
        // repeats it.
        entityBuilder.h(9, 8521063667202004930L).i(12, 2752340941529817817L);
        entityBuilder.g(1);
        entityBuilder.j("id", 6).f(1, 6983570392507119150L).e(1);
        entityBuilder.j("day", 5).f(2, 1051620455441123303L);
        entityBuilder.j("month", 5).f(3, 1687927615777282581L);
        entityBuilder.j("year", 5).f(4, 4535873793648017993L);
        entityBuilder.j("entryTime", 6).f(5, 5888738758044909631L);
        entityBuilder.j("exitTime", 6).f(6, 7806403147583036078L);
        entityBuilder.j("insertDate", 6).f(7, 3962903415788470098L);
        entityBuilder.j("lastEditDate", 6).f(8, 2333722136657241744L);
        entityBuilder.j("employeeFirestoreId", 9).f(10, 3632269098271679418L);
        entityBuilder.j("firestoreId", 9).f(12, 2752340941529817817L);
        // employeeId points at "Employee" by name. employeeFirestoreId above is a separate string
        // and is not tied to this link.
        entityBuilder.l("employeeId", "Employee", "employee", 11).f(9, 7060655174812724364L).e(1544).g(2, 8151271034799513804L);
        entityBuilder.e();
    }

    /** Use this method to create a BoxStoreBuilder when you open a BoxStore. */
    public static BoxStoreBuilder builder() {
        // The model bytes from getModel and the registrations below name the same 22 entities in
        // the same order. Keep the two lists in step when adding or removing an entity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Account_.__INSTANCE);
        builder.entity(ActivityLog_.__INSTANCE);
        builder.entity(Analytics_.__INSTANCE);
        builder.entity(Buyer_.__INSTANCE);
        builder.entity(Employee_.__INSTANCE);
        builder.entity(ExchangeHistory_.__INSTANCE);
        builder.entity(ExchangeRate_.__INSTANCE);
        builder.entity(Inventory_.__INSTANCE);
        builder.entity(Invitation_.__INSTANCE);
        builder.entity(Invoice_.__INSTANCE);
        builder.entity(InvoiceItem_.__INSTANCE);
        builder.entity(Notification_.__INSTANCE);
        builder.entity(Payable_.__INSTANCE);
        builder.entity(Payment_.__INSTANCE);
        builder.entity(Product_.__INSTANCE);
        builder.entity(Profile_.__INSTANCE);
        builder.entity(Receivable_.__INSTANCE);
        builder.entity(Record_.__INSTANCE);
        builder.entity(RecordType_.__INSTANCE);
        builder.entity(Setting_.__INSTANCE);
        builder.entity(Subscription_.__INSTANCE);
        builder.entity(WorkDay_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the model bytes that builder() hands to the BoxStoreBuilder constructor.
     */
    private static byte[] getModel() {
        k_2 modelBuilder = new k_2();
        // These three calls repeat the highest pairs in use. The first is 24 for Analytics. The
        // second is g 12 from Setting's name. The third is m 5 from Payable's payments. A new
        // entity, g entry or m link with a higher number changes the matching line here.
        modelBuilder.f(24, 4794671126141299782L);
        modelBuilder.g(12, 7712934751484595868L);
        modelBuilder.h(5, 3307164565097274285L);

        // The build order below matches the registration order in builder().
        buildEntityAccount(modelBuilder);
        buildEntityActivityLog(modelBuilder);
        buildEntityAnalytics(modelBuilder);
        buildEntityBuyer(modelBuilder);
        buildEntityEmployee(modelBuilder);
        buildEntityExchangeHistory(modelBuilder);
        buildEntityExchangeRate(modelBuilder);
        buildEntityInventory(modelBuilder);
        buildEntityInvitation(modelBuilder);
        buildEntityInvoice(modelBuilder);
        buildEntityInvoiceItem(modelBuilder);
        buildEntityNotification(modelBuilder);
        buildEntityPayable(modelBuilder);
        buildEntityPayment(modelBuilder);
        buildEntityProduct(modelBuilder);
        buildEntityProfile(modelBuilder);
        buildEntityReceivable(modelBuilder);
        buildEntityRecord(modelBuilder);
        buildEntityRecordType(modelBuilder);
        buildEntitySetting(modelBuilder);
        buildEntitySubscription(modelBuilder);
        buildEntityWorkDay(modelBuilder);

        return modelBuilder.c();
    }
}

/*
 * Assembles the schema for 22 entities into a byte array and wraps it in a BoxStoreBuilder.
 * builder() calls getModel(), which creates one ModelBuilder and sets the file-wide highest
 * entity, index and relation pairs. It then passes that same ModelBuilder through every
 * buildEntity method in turn. Each of those methods opens an entity by name and gives its id and
 * lastPropertyId pairs. It then adds one property line per field, with a number and long pair,
 * plus any relation(...) links, and closes with entityDone(). getModel returns
 * modelBuilder.build(), and builder() registers each entity's __INSTANCE on the new
 * BoxStoreBuilder before returning it.
 */
package org.valdator.bangla.taka.converter.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.ModelBuilder;

/**
 * Number and long pairs here recur across calls and must stay identical wherever they repeat.
 * Within an entity, the lastPropertyId(...) pair repeats the highest-numbered property id(...) pair.
 * Each relation(...) repeats the id(...) pair of the entity it points at. getModel's three opening
 * calls repeat the highest entity, index and relation pairs in the file.
 */
public class MyObjectBox {

    /**
     * Account is the target that Record's recordAccountId property names by the string "Account",
     * so renaming the entity here means changing that string too. Its entity pair, 18 with
     * 4842975615232896211L, is not repeated elsewhere in the file, since no relation(...) points
     * at Account.
     */
    private static void buildEntityAccount(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Account");
        // The pair given to lastPropertyId(...) is lastEditDate's id(6, ...): the six properties are numbered 1
        // to 6, and 6 is the highest.
        entityBuilder.id(18, 4842975615232896211L).lastPropertyId(6, 2798926035014691875L);
        // Every entity in this file gives its "id" property number 1, type code 6 and flags(1).
        // This flags(1) call on a property is separate from the entity-level flags(1) that some
        // entities make.
        entityBuilder.property("id", 6).id(1, 6244662348760834661L).flags(1);
        // firestoreId takes 2 here, but its number differs from entity to entity, such as 10 in
        // Buyer and 11 in Inventory, so no fixed number stands for it across the file.
        entityBuilder.property("firestoreId", 9).id(2, 3496960973215960621L);
        // The index ids, here 6 and 7 on the next line, are distinct across the whole file, unlike
        // property ids, which restart at 1 in every entity. getModel repeats the highest index pair, 12
        // from Setting.
        entityBuilder.property("greenDaoId", 6).id(3, 4772733126422766482L).flags(10).indexId(6, 1113711503835807181L);
        // name combines flags(2080) with an index. RecordType's and Setting's name properties use
        // the same pairing, and those three lines are the only ones with flags(2080).
        entityBuilder.property("name", 9).id(4, 406023943168647946L).flags(2080).indexId(7, 6254514187261317257L);
        // insertDate and lastEditDate, both with type code 6, appear in each of the 22 entities,
        // though their numbers differ from entity to entity. In Account they are 5 and 6.
        entityBuilder.property("insertDate", 6).id(5, 8401631611904921958L);
        entityBuilder.property("lastEditDate", 6).id(6, 2798926035014691875L);
        // entityDone() closes Account on the shared modelBuilder. Every build method ends this way
        // before getModel calls the next one.
        entityBuilder.entityDone();
    }

    /**
     * ActivityLog uses entity number 22. No relation(...) and no property(...) target string in
     * this file points at it.
     */
    private static void buildEntityActivityLog(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ActivityLog");
        entityBuilder.id(22, 1652501528746520734L).lastPropertyId(5, 3233826166674559984L);
        entityBuilder.property("id", 6).id(1, 6625816717926952159L).flags(1);
        entityBuilder.property("firestoreId", 9).id(2, 1412061641228461235L);
        // activityDate is the only property in the file whose flags are 8 alone. Its index 9
        // counts toward the file-wide index total, whose highest is the 12 that getModel repeats.
        entityBuilder.property("activityDate", 6).id(3, 1082881374239921271L).flags(8).indexId(9, 7777277580219077211L);
        entityBuilder.property("insertDate", 6).id(4, 258024077267347429L);
        entityBuilder.property("lastEditDate", 6).id(5, 3233826166674559984L);
        entityBuilder.entityDone();
    }

    /**
     * Analytics has the most properties, 28, numbered 1 to 28 without gaps, and it has no index or
     * link.
     */
    private static void buildEntityAnalytics(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Analytics");
        // Analytics carries entity number 24, the highest in the file, so getModel opens with
        // lastEntityId(24, ...) and this same long. No entity here uses numbers 1 or 2. The lastPropertyId(28, ...) pair
        // repeats numReports.
        entityBuilder.id(24, 4794671126141299782L).lastPropertyId(28, 2782689885394466471L);
        // In each entity that makes the entity-level flags(1) call, it comes right after the id
        // and lastPropertyId line and before any property.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7316526724798974385L).flags(1);
        entityBuilder.property("lastOpenedAtInMillis", 6).id(2, 1097524424253634157L);
        // Numbers 3 and 4 are skipped in this run and turn up at the end on insertDate and
        // lastEditDate, so declaration order and numbering differ here.
        entityBuilder.property("version", 9).id(5, 5546429266239806172L);
        // flags(2) appears on versionCode, osVersion, firstLaunchedAtInMillis, isRegularUser and
        // every num field of this entity. Outside Analytics it appears only on Record's
        // expiresAtInMillis.
        entityBuilder.property("versionCode", 5).id(6, 2329376160906983181L).flags(2);
        entityBuilder.property("device", 9).id(7, 6976422539272884528L);
        entityBuilder.property("manufacturer", 9).id(8, 4961108277242064723L);
        entityBuilder.property("model", 9).id(9, 3740072094601049128L);
        entityBuilder.property("osVersion", 5).id(10, 5358566861540674161L).flags(2);
        entityBuilder.property("firstLaunchedAtInMillis", 6).id(11, 4563847076931228879L).flags(2);
        entityBuilder.property("locale", 9).id(12, 4235212494607744336L);
        entityBuilder.property("currency", 9).id(13, 5816074054760025206L);
        entityBuilder.property("isRegularUser", 1).id(14, 8140841948648286321L).flags(2);
        entityBuilder.property("numAccounts", 5).id(15, 6202095271669282405L).flags(2);
        entityBuilder.property("numRecords", 5).id(16, 3362097588395738880L).flags(2);
        entityBuilder.property("numRecTypes", 5).id(17, 8270957264984711967L).flags(2);
        entityBuilder.property("numReceipts", 5).id(18, 1246652623199058428L).flags(2);
        entityBuilder.property("numReceivables", 5).id(19, 1022673792148917814L).flags(2);
        entityBuilder.property("numPayables", 5).id(20, 5289945557907835154L).flags(2);
        entityBuilder.property("numInventories", 5).id(21, 1815638526398996568L).flags(2);
        entityBuilder.property("numBuyers", 5).id(22, 2917398440949345358L).flags(2);
        entityBuilder.property("numInvoices", 5).id(23, 360226517232028305L).flags(2);
        entityBuilder.property("numInvoiceItems", 5).id(24, 415550580009643276L).flags(2);
        entityBuilder.property("numEmployees", 5).id(25, 215079450924397527L).flags(2);
        entityBuilder.property("numWorkDays", 5).id(26, 5266455336015831947L).flags(2);
        entityBuilder.property("numInvitations", 5).id(27, 1675221319282741147L).flags(2);
        entityBuilder.property("numReports", 5).id(28, 2782689885394466471L).flags(2);
        entityBuilder.property("insertDate", 6).id(3, 2501255796267767454L);
        entityBuilder.property("lastEditDate", 6).id(4, 2574818463353744207L);
        entityBuilder.entityDone();
    }

    /**
     * Buyer has no property number 9: its numbers run 1 to 8, plus 10. Invoice's objectBoxBuyerId
     * names this entity by the string "Buyer", so the name passed to entity(...) here must stay in
     * step with it.
     */
    private static void buildEntityBuyer(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Buyer");
        entityBuilder.id(7, 3593710096017094497L).lastPropertyId(10, 1245164490114712207L);
        entityBuilder.property("id", 6).id(1, 2127755785713313921L).flags(1);
        // firestoreId is listed second but holds 10, the highest, which is why lastPropertyId(10, ...)
        // above repeats its pair. The lastPropertyId pair follows the highest number, not the last line.
        entityBuilder.property("firestoreId", 9).id(10, 1245164490114712207L);
        entityBuilder.property("name", 9).id(2, 5295130086943424165L);
        entityBuilder.property("address", 9).id(3, 2786313579129609477L);
        entityBuilder.property("phone", 9).id(4, 8370844796247142632L);
        entityBuilder.property("email", 9).id(5, 7711789794723805603L);
        entityBuilder.property("website", 9).id(6, 3262955848293028092L);
        entityBuilder.property("insertDate", 6).id(7, 3269764685378409652L);
        entityBuilder.property("lastEditDate", 6).id(8, 2616755727663342036L);
        entityBuilder.entityDone();
    }

    /**
     * Employee is the target that WorkDay's employeeId property names by the string "Employee".
     * Its twelve properties use every number from 1 to 12.
     */
    private static void buildEntityEmployee(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Employee");
        // photoName's id(12, ...) is the highest here, so lastPropertyId(12, ...) repeats its pair. Properties 8
        // to 12 are spread out of order below.
        entityBuilder.id(8, 806916983408310482L).lastPropertyId(12, 1220393693319455686L);
        entityBuilder.property("id", 6).id(1, 1025487089670681709L).flags(1);
        entityBuilder.property("employeeId", 9).id(2, 6880580005582791191L);
        entityBuilder.property("name", 9).id(3, 6713174166057934283L);
        entityBuilder.property("salary", 5).id(4, 3463200694935406899L);
        entityBuilder.property("address", 9).id(5, 8276291980916866959L);
        entityBuilder.property("phone", 9).id(6, 2074720602987887604L);
        entityBuilder.property("email", 9).id(7, 7703889907535051036L);
        entityBuilder.property("photoName", 9).id(12, 1220393693319455686L);
        entityBuilder.property("photoUri", 9).id(10, 3095073588070123857L);
        entityBuilder.property("firestoreId", 9).id(11, 6058632513912148986L);
        // insertDate and lastEditDate take 8 and 9 though declared after 10 to 12, so the numbers
        // say nothing about declaration order.
        entityBuilder.property("insertDate", 6).id(8, 2714880280692716053L);
        entityBuilder.property("lastEditDate", 6).id(9, 1439181890123037375L);
        entityBuilder.entityDone();
    }

    /**
     * ExchangeHistory numbers its nine properties 1 to 9 in declaration order, so the
     * lastPropertyId pair is simply lastEditDate's.
     */
    private static void buildEntityExchangeHistory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ExchangeHistory");
        entityBuilder.id(10, 1902725804913419472L).lastPropertyId(9, 9159324282593691388L);
        entityBuilder.property("id", 6).id(1, 7534597249991775031L).flags(1);
        entityBuilder.property("amountFrom", 6).id(2, 5174292156488161115L);
        entityBuilder.property("amountTo", 6).id(3, 361613221730450329L);
        entityBuilder.property("currencyFrom", 9).id(4, 5211798049319126465L);
        entityBuilder.property("currencyTo", 9).id(5, 1393724359027100829L);
        entityBuilder.property("flagIdFrom", 5).id(6, 4279900277890446166L);
        entityBuilder.property("flagIdTo", 5).id(7, 7312525675692378135L);
        entityBuilder.property("insertDate", 6).id(8, 1412128253280849656L);
        entityBuilder.property("lastEditDate", 6).id(9, 9159324282593691388L);
        entityBuilder.entityDone();
    }

    /**
     * ExchangeRate and ExchangeHistory are separate entities, 11 and 10, with no link between them
     * in this model. A link would need its own relation(...) or property(...) target line and a
     * new id pair.
     */
    private static void buildEntityExchangeRate(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ExchangeRate");
        entityBuilder.id(11, 6482891937491199644L).lastPropertyId(8, 5422414835393443911L);
        entityBuilder.property("id", 6).id(1, 4100747568639826765L).flags(1);
        entityBuilder.property("rate", 6).id(2, 3009037501416855138L);
        entityBuilder.property("currency", 9).id(3, 4513731667508038744L);
        entityBuilder.property("flagId", 5).id(4, 3416836395857520243L);
        entityBuilder.property("userRate", 6).id(5, 3423618507721563041L);
        entityBuilder.property("useUserRate", 1).id(6, 6860385386476932080L);
        entityBuilder.property("insertDate", 6).id(7, 8130735491976421838L);
        entityBuilder.property("lastEditDate", 6).id(8, 5422414835393443911L);
        entityBuilder.entityDone();
    }

    /**
     * Inventory carries entity number 4, one of the lowest, and has no index or link.
     */
    private static void buildEntityInventory(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Inventory");
        // Inventory has no property number 5. The gap is left open rather than refilled, and
        // lastPropertyId(...) still repeats the highest, 11, from firestoreId.
        entityBuilder.id(4, 3146839944870046147L).lastPropertyId(11, 4968822420371281214L);
        entityBuilder.property("id", 6).id(1, 5843302896962924416L).flags(1);
        entityBuilder.property("firestoreId", 9).id(11, 4968822420371281214L);
        entityBuilder.property("name", 9).id(2, 2879852861560779412L);
        entityBuilder.property("unitPrice", 6).id(3, 3698241041826092495L);
        // purchasePrice takes 10 though declared between 3 and 4. A new property numbered above 11
        // would also have to replace the lastPropertyId(11, ...) pair above.
        entityBuilder.property("purchasePrice", 6).id(10, 3972774527902486909L);
        entityBuilder.property("quantity", 5).id(4, 3137936943849013988L);
        entityBuilder.property("inventoryImageUri", 9).id(8, 1460938928747055526L);
        entityBuilder.property("inventoryImageName", 9).id(9, 4725558901055602322L);
        entityBuilder.property("insertDate", 6).id(6, 389950042598499234L);
        entityBuilder.property("lastEditDate", 6).id(7, 3305068112314539689L);
        entityBuilder.entityDone();
    }

    /**
     * Invitation numbers its eight properties 1 to 8 in order, with no index or link.
     */
    private static void buildEntityInvitation(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Invitation");
        entityBuilder.id(21, 3454658060084030596L).lastPropertyId(8, 5334900990012114727L);
        entityBuilder.property("id", 6).id(1, 1471165900019346293L).flags(1);
        entityBuilder.property("firestoreId", 9).id(2, 7049543191282426051L);
        entityBuilder.property("inviterEmail", 9).id(3, 2366936658487646243L);
        entityBuilder.property("inviteeEmail", 9).id(4, 1871039212656412964L);
        entityBuilder.property("installationDate", 6).id(5, 5949008558456826754L);
        entityBuilder.property("sentDate", 6).id(6, 9040567988143355066L);
        entityBuilder.property("insertDate", 6).id(7, 6789775248949131850L);
        entityBuilder.property("lastEditDate", 6).id(8, 5334900990012114727L);
        entityBuilder.entityDone();
    }

    /**
     * Invoice links out twice. objectBoxBuyerId points at Buyer through a property(...) target
     * string, and invoiceItems points at InvoiceItem through relation(...) with that entity's
     * pair. Changing either target's name or id(...) pair means changing the matching call here.
     */
    private static void buildEntityInvoice(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Invoice");
        // Invoice leaves property numbers 8 and 9 unused. The lastPropertyId(16, ...) pair repeats buyerId.
        entityBuilder.id(5, 3338851453548821170L).lastPropertyId(16, 1535649606855683047L);
        entityBuilder.property("id", 6).id(1, 7225928799364047238L).flags(1);
        // date uses type code 9 here, while the date properties of Payable, Payment, Receivable
        // and Record use 6, so the code follows each field and not its name.
        entityBuilder.property("date", 9).id(2, 1448951151798603009L);
        entityBuilder.property("name", 9).id(3, 8545589347745000161L);
        entityBuilder.property("totalPrice", 6).id(4, 6888664159031997993L);
        entityBuilder.property("totalItems", 5).id(7, 3623313346881409501L);
        entityBuilder.property("firestoreId", 9).id(15, 3351767416837015030L);
        entityBuilder.property("buyerId", 9).id(16, 1535649606855683047L);
        // property(...) names its target entity by string, so "Buyer" must match the name passed to
        // modelBuilder.entity in buildEntityBuyer. The string buyerId above is a separate property and
        // is not tied to this one.
        entityBuilder.property("objectBoxBuyerId", "Buyer", 11).id(10, 5952368712118621555L).flags(520).indexId(3, 8670107090767217769L);
        entityBuilder.property("discountRate", 6).id(11, 4765368322802911299L);
        entityBuilder.property("vatRate", 6).id(12, 1810098880474408679L);
        entityBuilder.property("paymentType", 9).id(13, 7834483560102765561L);
        entityBuilder.property("dueDate", 9).id(14, 9029400711331945600L);
        entityBuilder.property("insertDate", 6).id(5, 7149967203826350195L);
        entityBuilder.property("lastEditDate", 6).id(6, 9013914626750175965L);
        // The last pair, 6 with 105683039289149780L, is InvoiceItem's own id(...) pair. The leading
        // 2 belongs to the file-wide relation count that getModel closes with lastRelationId(5, ...).
        entityBuilder.relation("invoiceItems", 2, 2072982296067293725L, 6, 105683039289149780L);
        entityBuilder.entityDone();
    }

    /**
     * InvoiceItem's id(6, 105683039289149780L) pair is repeated in Invoice's invoiceItems
     * relation, so changing it here means changing it there too. Its eleven properties fill 1 to
     * 11 with no gaps.
     */
    private static void buildEntityInvoiceItem(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("InvoiceItem");
        entityBuilder.id(6, 105683039289149780L).lastPropertyId(11, 1751621046890783735L);
        entityBuilder.property("id", 6).id(1, 8016633034521116211L).flags(1);
        entityBuilder.property("name", 9).id(2, 5823885853955884539L);
        entityBuilder.property("unitPrice", 6).id(3, 3712013735924954038L);
        entityBuilder.property("quantity", 5).id(4, 8414402676819867620L);
        entityBuilder.property("totalPrice", 6).id(5, 5593658656229125511L);
        // invoiceId is a plain property with type code 9 and no index. Nothing in this model ties
        // it to Invoice's invoiceItems relation.
        entityBuilder.property("invoiceId", 9).id(8, 2519039008129969199L);
        entityBuilder.property("firestoreId", 9).id(11, 1751621046890783735L);
        entityBuilder.property("invoiceItemImageName", 9).id(9, 3682865104990084750L);
        entityBuilder.property("invoiceItemImageUri", 9).id(10, 4338412602557070490L);
        entityBuilder.property("insertDate", 6).id(6, 538652731729180501L);
        entityBuilder.property("lastEditDate", 6).id(7, 5555147460642422951L);
        entityBuilder.entityDone();
    }

    /**
     * Notification's visible holds 9, the highest, and is declared before insertDate and
     * lastEditDate, which hold 7 and 8.
     */
    private static void buildEntityNotification(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Notification");
        entityBuilder.id(23, 6154627653611868931L).lastPropertyId(9, 1900318480911078817L);
        entityBuilder.property("id", 6).id(1, 2668448342240753578L).flags(1);
        entityBuilder.property("firestoreId", 9).id(2, 5013534438055552205L);
        entityBuilder.property("title", 9).id(3, 6770475311832544444L);
        entityBuilder.property("content", 9).id(4, 395377118409825257L);
        entityBuilder.property("url", 9).id(5, 5497985339510679162L);
        entityBuilder.property("locale", 9).id(6, 7715921726015551178L);
        entityBuilder.property("visible", 1).id(9, 1900318480911078817L);
        entityBuilder.property("insertDate", 6).id(7, 7789271893299797337L);
        entityBuilder.property("lastEditDate", 6).id(8, 6961865280514259820L);
        entityBuilder.entityDone();
    }

    /**
     * Payable, entity 16, mirrors Receivable: ten properties, with firestoreId at 10, and one
     * payments relation to Payment. The two differ in property names, relation number and long
     * values.
     */
    private static void buildEntityPayable(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Payable");
        entityBuilder.id(16, 6138443697485574148L).lastPropertyId(10, 1696709010248970265L);
        // Analytics, Payable, Receivable, Record, Subscription and WorkDay make this flags(1) call.
        // The other entities do not.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8281320190048917061L).flags(1);
        entityBuilder.property("firestoreId", 9).id(10, 1696709010248970265L);
        entityBuilder.property("date", 6).id(2, 4985630817798932753L);
        entityBuilder.property("amount", 6).id(3, 7537716511024784017L);
        entityBuilder.property("creditorName", 9).id(4, 1787425151141823689L);
        entityBuilder.property("creditorPhoneNumber", 9).id(5, 1147635795327606020L);
        entityBuilder.property("note", 9).id(6, 6606965234950279001L);
        // pending takes 9 and is declared before insertDate and lastEditDate, which hold 7 and 8.
        entityBuilder.property("pending", 6).id(9, 120305469289166583L);
        entityBuilder.property("insertDate", 6).id(7, 8611691634391020145L);
        entityBuilder.property("lastEditDate", 6).id(8, 222230906906163189L);
        // Payable and Receivable both point at Payment's id(15, ...) pair but carry their own
        // numbers, 5 and 4. 5 is the highest relation number in the file, matching getModel's lastRelationId(5,
        // 3307164565097274285L).
        entityBuilder.relation("payments", 5, 3307164565097274285L, 15, 636819319297843558L);
        entityBuilder.entityDone();
    }

    /**
     * Payment's id(15, 636819319297843558L) pair is the target of both payments relations, in
     * Payable and Receivable, so a change here must be copied into both. Payment itself declares
     * no relation back.
     */
    private static void buildEntityPayment(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Payment");
        entityBuilder.id(15, 636819319297843558L).lastPropertyId(8, 104023577794231530L);
        entityBuilder.property("id", 6).id(1, 8541654354871509082L).flags(1);
        entityBuilder.property("date", 6).id(2, 7496291126700497326L);
        entityBuilder.property("amount", 6).id(3, 449032702920726699L);
        entityBuilder.property("firestoreId", 9).id(8, 104023577794231530L);
        // receivableId and payableId are plain string properties, kept apart from the relation(...) links
        // on Receivable and Payable.
        entityBuilder.property("receivableId", 9).id(4, 6128973380144810269L);
        entityBuilder.property("payableId", 9).id(7, 8813329819728664394L);
        entityBuilder.property("insertDate", 6).id(5, 1034885177397211530L);
        entityBuilder.property("lastEditDate", 6).id(6, 6203809294575890656L);
        entityBuilder.entityDone();
    }

    /**
     * Product, entity 12, has five properties numbered 1 to 5 in order. Its price uses type code
     * 9, unlike the 6 used by the price fields of Inventory and InvoiceItem.
     */
    private static void buildEntityProduct(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Product");
        entityBuilder.id(12, 6999346480644831221L).lastPropertyId(5, 3825161722909142174L);
        entityBuilder.property("id", 6).id(1, 1758094072906022673L).flags(1);
        entityBuilder.property("sku", 9).id(2, 2662873170134616668L);
        entityBuilder.property("price", 9).id(3, 9150469144461919463L);
        entityBuilder.property("insertDate", 6).id(4, 3541194979223365907L);
        entityBuilder.property("lastEditDate", 6).id(5, 3825161722909142174L);
        entityBuilder.entityDone();
    }

    /**
     * Profile holds entity number 3, the lowest in use. Its nine properties run 1 to 9 in
     * declaration order.
     */
    private static void buildEntityProfile(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Profile");
        entityBuilder.id(3, 6205043364294010903L).lastPropertyId(9, 3870556206632873090L);
        entityBuilder.property("id", 6).id(1, 2116675824173235276L).flags(1);
        entityBuilder.property("name", 9).id(2, 5344673815566629871L);
        entityBuilder.property("logoUrl", 9).id(3, 3359820251227145332L);
        entityBuilder.property("address", 9).id(4, 5362069869862353517L);
        entityBuilder.property("phone", 9).id(5, 6031994599591611963L);
        entityBuilder.property("email", 9).id(6, 2815600459610653677L);
        entityBuilder.property("website", 9).id(7, 5924283705270457134L);
        entityBuilder.property("insertDate", 6).id(8, 4285654614921619479L);
        entityBuilder.property("lastEditDate", 6).id(9, 3870556206632873090L);
        entityBuilder.entityDone();
    }

    private static void buildEntityReceivable(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Receivable");
        // Same shape as Payable: lastPropertyId(10, ...) repeats firestoreId, and the payments link below
        // takes relation number 4.
        entityBuilder.id(14, 365733896967544749L).lastPropertyId(10, 9212613992215902903L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8477544690565463296L).flags(1);
        entityBuilder.property("firestoreId", 9).id(10, 9212613992215902903L);
        entityBuilder.property("date", 6).id(2, 6520823300268330688L);
        entityBuilder.property("amount", 6).id(3, 2856623372798480941L);
        entityBuilder.property("debtorName", 9).id(4, 1246002600535418162L);
        entityBuilder.property("debtorPhoneNumber", 9).id(5, 6073563544779726214L);
        entityBuilder.property("note", 9).id(6, 6096465189942714438L);
        entityBuilder.property("pending", 6).id(9, 6443467274079403526L);
        entityBuilder.property("insertDate", 6).id(7, 5454326146613044110L);
        entityBuilder.property("lastEditDate", 6).id(8, 7018033926451909134L);
        // The pair 4 with 5774764678537404668L is this relation's own. The closing 15 pair must
        // equal Payment's id(...) pair, the same pair that Payable's relation ends with.
        entityBuilder.relation("payments", 4, 5774764678537404668L, 15, 636819319297843558L);
        entityBuilder.entityDone();
    }

    /**
     * Record carries the most links in the file: two property(...) targets, Account and
     * RecordType, each with its own index. Its sixteen property numbers run 1 to 16 with none
     * skipped.
     */
    private static void buildEntityRecord(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Record");
        // The highest property, 16, is expiresAtInMillis near the end, so lastPropertyId(16, ...) repeats its
        // pair.
        entityBuilder.id(19, 4450610162243425790L).lastPropertyId(16, 595504860823732605L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3276209531089380577L).flags(1);
        entityBuilder.property("firestoreId", 9).id(2, 4833231902990772612L);
        // The indexId(4, ...) here and the date property's id(4, ...) on the next line are different
        // counts, so the shared 4 is not a clash.
        entityBuilder.property("greenDaoId", 6).id(3, 7077953344516622789L).flags(10).indexId(4, 2834108757547896744L);
        entityBuilder.property("date", 6).id(4, 6947117214279720654L);
        entityBuilder.property("amount", 6).id(5, 7768755875808193138L);
        entityBuilder.property("credit", 1).id(6, 7177776863941646732L);
        entityBuilder.property("recordType", 9).id(7, 28269368521618744L);
        entityBuilder.property("invoiceName", 9).id(8, 6204425313677358543L);
        entityBuilder.property("invoiceUri", 9).id(9, 1908804293328280346L);
        entityBuilder.property("note", 9).id(10, 4302297131027963310L);
        entityBuilder.property("account", 9).id(11, 8534257173529921963L);
        // expiresAtInMillis takes 16 though it is declared before the properties holding 12 to 15.
        // So here the last numbered line and the highest number belong to different properties.
        entityBuilder.property("expiresAtInMillis", 6).id(16, 595504860823732605L).flags(2);
        entityBuilder.property("insertDate", 6).id(12, 7721299209308081228L);
        entityBuilder.property("lastEditDate", 6).id(13, 3440679190822878092L);
        // property(...) names its target entity by string. "Account" and "RecordType" must match the
        // names passed to modelBuilder.entity in their build methods. Their index ids, 10 and 11, join
        // the file-wide index count.
        entityBuilder.property("recordAccountId", "Account", "recordAccount", 11).id(14, 1035563855338070199L).flags(1544).indexId(10, 443395386666214910L);
        // The extra name argument is "type" here and "recordAccount" on the line above. WorkDay's
        // link uses the same four-argument form, with "employee".
        entityBuilder.property("typeId", "RecordType", "type", 11).id(15, 7991164110217072726L).flags(1544).indexId(11, 8293205087516222074L);
        entityBuilder.entityDone();
    }

    /**
     * RecordType is entity 20. Record's typeId names it by the string "RecordType", so a rename
     * must be made in both places.
     */
    private static void buildEntityRecordType(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("RecordType");
        // lastPropertyId(6, ...) repeats lastEditDate. greenDaoId and name take index ids 5 and 8 from the
        // file-wide count.
        entityBuilder.id(20, 8148584223649167587L).lastPropertyId(6, 3796650215242484294L);
        entityBuilder.property("id", 6).id(1, 1723211671396216818L).flags(1);
        entityBuilder.property("firestoreId", 9).id(2, 6595752447631866505L);
        entityBuilder.property("greenDaoId", 6).id(3, 2201333893907766294L).flags(10).indexId(5, 6273755395796492001L);
        entityBuilder.property("name", 9).id(4, 933584399778336644L).flags(2080).indexId(8, 670393779255345997L);
        entityBuilder.property("insertDate", 6).id(5, 4044319855196702766L);
        entityBuilder.property("lastEditDate", 6).id(6, 3796650215242484294L);
        entityBuilder.entityDone();
    }

    /**
     * Setting, entity 17, keeps stringValue, booleanValue and longValue as separate properties
     * with type codes 9, 1 and 6.
     */
    private static void buildEntitySetting(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Setting");
        // The name property below holds indexId(12, ...), the highest index id in the file, which
        // getModel repeats.
        entityBuilder.id(17, 2021816085058691674L).lastPropertyId(7, 414144445721954713L);
        entityBuilder.property("id", 6).id(1, 3808548470957455616L).flags(1);
        entityBuilder.property("name", 9).id(2, 2772170582488032992L).flags(2080).indexId(12, 7712934751484595868L);
        entityBuilder.property("stringValue", 9).id(3, 3664185729434476047L);
        entityBuilder.property("booleanValue", 1).id(4, 5768829063746455340L);
        entityBuilder.property("longValue", 6).id(5, 8055464450972201912L);
        entityBuilder.property("insertDate", 6).id(6, 4550269472378524952L);
        entityBuilder.property("lastEditDate", 6).id(7, 414144445721954713L);
        entityBuilder.entityDone();
    }

    /**
     * Subscription, entity 13, has no index or link. Its properties run 1 to 8 in declaration
     * order.
     */
    private static void buildEntitySubscription(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Subscription");
        // token is declared last and holds 8, the highest, so lastPropertyId(8, ...) repeats its pair.
        entityBuilder.id(13, 2428564861684216584L).lastPropertyId(8, 3203610478271348080L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1329839710378583930L).flags(1);
        entityBuilder.property("startDateInMillis", 6).id(2, 8418332673327693738L);
        entityBuilder.property("endDateInMillis", 6).id(3, 4511091430696660727L);
        entityBuilder.property("platform", 9).id(4, 528037626052227770L);
        entityBuilder.property("product", 9).id(5, 6851937812413683732L);
        entityBuilder.property("insertDate", 6).id(6, 7655913512648785434L);
        entityBuilder.property("lastEditDate", 6).id(7, 3230684823500059643L);
        entityBuilder.property("token", 9).id(8, 3203610478271348080L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWorkDay(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("WorkDay");
        // WorkDay has no property number 11. firestoreId holds 12, the highest, and lastPropertyId(12, ...)
        // repeats it.
        entityBuilder.id(9, 8521063667202004930L).lastPropertyId(12, 2752340941529817817L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6983570392507119150L).flags(1);
        entityBuilder.property("day", 5).id(2, 1051620455441123303L);
        entityBuilder.property("month", 5).id(3, 1687927615777282581L);
        entityBuilder.property("year", 5).id(4, 4535873793648017993L);
        entityBuilder.property("entryTime", 6).id(5, 5888738758044909631L);
        entityBuilder.property("exitTime", 6).id(6, 7806403147583036078L);
        entityBuilder.property("insertDate", 6).id(7, 3962903415788470098L);
        entityBuilder.property("lastEditDate", 6).id(8, 2333722136657241744L);
        // employeeFirestoreId is a plain property with type code 9. It is separate from the
        // employeeId link to Employee below.
        entityBuilder.property("employeeFirestoreId", 9).id(10, 3632269098271679418L);
        entityBuilder.property("firestoreId", 9).id(12, 2752340941529817817L);
        // employeeId takes index 2, the lowest index id in the file. Its property number is 9, and
        // it is declared last though 10 and 12 sit above it.
        entityBuilder.property("employeeId", "Employee", "employee", 11).id(9, 7060655174812724364L).flags(1544).indexId(2, 8151271034799513804L);
        entityBuilder.entityDone();
    }

    /** Use this method to create a BoxStoreBuilder when you open a BoxStore. */
    public static BoxStoreBuilder builder() {
        // The BoxStoreBuilder is made from the bytes getModel() returns, so each call of builder()
        // runs every buildEntity method again and produces a fresh model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // These 22 registrations name the same entities that getModel builds, in the same
        // alphabetical order. The two lists have the same members, so an entity added to one goes
        // into the other too.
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
        // No store is opened here. Further settings and the opening of the store are left to the
        // caller of the returned builder.
        return builder;
    }

    /**
     * getModel creates a new ModelBuilder on each call and shares it with every buildEntity method
     * through their parameter. None of those methods keeps state of its own.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These three calls repeat the highest pairs in use. The first is 24 for Analytics. The
        // second is index 12 from Setting's name. The third is relation 5 from Payable's payments.
        // A new entity, index or relation with a higher number changes the matching line here.
        modelBuilder.lastEntityId(24, 4794671126141299782L);
        modelBuilder.lastIndexId(12, 7712934751484595868L);
        modelBuilder.lastRelationId(5, 3307164565097274285L);

        // The 22 calls follow the alphabetical order of entity names, not their entity numbers.
        // Account, number 18, comes first, and Profile, number 3, falls in the middle.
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

        // build() turns everything added above into the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}

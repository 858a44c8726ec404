/*
 * Assembles the store description for fifteen entities. getModel() feeds every entity, its
 * properties and its relations into one h_2 object and returns the resulting bytes. builder()
 * wraps those bytes in a c_2 and registers the __INSTANCE objects of the same fifteen entity
 * classes. Each buildEntity method follows one pattern: it opens the entity by name, passes it two
 * number/long pairs through e() and f(), declares each property by name and type code with its own
 * number/long pair, declares any relations, and then calls c(). Many of these pairs reappear
 * elsewhere, in the three header calls of getModel() and in the _ classes, and the copies match.
 */
package org.valdator.bangla.taka.converter.data;

import io.objectbox.c_2;
import io.objectbox.f_2;
import io.objectbox.h_2;

public class MyObjectBox {

    public static c_2 builder() {
        // getModel() runs first, as the constructor argument, so the model bytes exist before any
        // entity is registered. f() is then called once per entity, in the same alphabetical order
        // that getModel() uses.
        c_2 builder = new c_2(getModel());
        builder.f(Buyer_.__INSTANCE);
        builder.f(Employee_.__INSTANCE);
        builder.f(ExchangeHistory_.__INSTANCE);
        builder.f(ExchangeRate_.__INSTANCE);
        builder.f(Inventory_.__INSTANCE);
        // Invoice_.__INSTANCE carries the static constants that describe Invoice, including its
        // entity number 5 and its twelve properties.
        builder.f(Invoice_.__INSTANCE);
        builder.f(InvoiceItem_.__INSTANCE);
        builder.f(Payable_.__INSTANCE);
        builder.f(Payment_.__INSTANCE);
        builder.f(Product_.__INSTANCE);
        builder.f(Profile_.__INSTANCE);
        builder.f(Receivable_.__INSTANCE);
        builder.f(Setting_.__INSTANCE);
        builder.f(Subscription_.__INSTANCE);
        builder.f(WorkDay_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the model in a fixed sequence: three store-wide pairs, then one call per entity, and
     * a() last, after every entity has been added.
     */
    private static byte[] getModel() {
        h_2 modelBuilder = new h_2();
        // The pair 17/2021816085058691674L is the one Setting passes to e(). The entity numbers
        // below are 3 to 17, each used once, so 17 is the highest.
        modelBuilder.d(17, 2021816085058691674L);
        // 3/8670107090767217769L repeats the pair that Invoice's objectBoxBuyerId passes to e().
        // WorkDay's employeeId uses 2, so this is the higher of the two.
        modelBuilder.e(3, 8670107090767217769L);
        // 5/3307164565097274285L repeats the pair from Payable's payments relation in j().
        // Invoice's invoiceItems uses 2 and Receivable's payments uses 4.
        modelBuilder.f(5, 3307164565097274285L);
        buildEntityBuyer(modelBuilder);
        buildEntityEmployee(modelBuilder);
        buildEntityExchangeHistory(modelBuilder);
        buildEntityExchangeRate(modelBuilder);
        buildEntityInventory(modelBuilder);
        buildEntityInvoice(modelBuilder);
        buildEntityInvoiceItem(modelBuilder);
        buildEntityPayable(modelBuilder);
        buildEntityPayment(modelBuilder);
        buildEntityProduct(modelBuilder);
        buildEntityProfile(modelBuilder);
        buildEntityReceivable(modelBuilder);
        buildEntitySetting(modelBuilder);
        buildEntitySubscription(modelBuilder);
        buildEntityWorkDay(modelBuilder);
        // The bytes returned from a() go straight to the c_2 constructor in builder().
        return modelBuilder.a();
    }

    private static void buildEntityBuyer(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Buyer");
        // The second pair, 10/1245164490114712207L, repeats firestoreId's d() pair below. Buyer's
        // property numbers run 1 to 8 and then 10, with no 9.
        entityBuilder.e(7, 3593710096017094497L).f(10, 1245164490114712207L);
        // In every entity the id property is declared first, with number 1, type code 6 and a
        // trailing c(1).
        entityBuilder.g("id", 6).d(1, 2127755785713313921L).c(1);
        entityBuilder.g("name", 9).d(2, 5295130086943424165L);
        entityBuilder.g("address", 9).d(3, 2786313579129609477L);
        entityBuilder.g("phone", 9).d(4, 8370844796247142632L);
        entityBuilder.g("email", 9).d(5, 7711789794723805603L);
        entityBuilder.g("website", 9).d(6, 3262955848293028092L);
        entityBuilder.g("insertDate", 6).d(7, 3269764685378409652L);
        entityBuilder.g("lastEditDate", 6).d(8, 2616755727663342036L);
        entityBuilder.g("firestoreId", 9).d(10, 1245164490114712207L);
        entityBuilder.c();
    }

    private static void buildEntityEmployee(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Employee");
        entityBuilder.e(8, 806916983408310482L).f(10, 3095073588070123857L);
        // Only Employee, Inventory, Invoice, InvoiceItem, Payable, Payment, Receivable,
        // Subscription and WorkDay make this d(1) call on the entity itself. Buyer,
        // ExchangeHistory, ExchangeRate, Product, Profile and Setting do not.
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 1025487089670681709L).c(1);
        entityBuilder.g("employeeId", 9).d(2, 6880580005582791191L);
        entityBuilder.g("name", 9).d(3, 6713174166057934283L);
        entityBuilder.g("salary", 5).d(4, 3463200694935406899L);
        entityBuilder.g("address", 9).d(5, 8276291980916866959L);
        entityBuilder.g("phone", 9).d(6, 2074720602987887604L);
        entityBuilder.g("email", 9).d(7, 7703889907535051036L);
        entityBuilder.g("insertDate", 6).d(8, 2714880280692716053L);
        entityBuilder.g("lastEditDate", 6).d(9, 1439181890123037375L);
        entityBuilder.g("photoUri", 9).d(10, 3095073588070123857L);
        entityBuilder.c();
    }

    private static void buildEntityExchangeHistory(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("ExchangeHistory");
        entityBuilder.e(10, 1902725804913419472L).f(9, 9159324282593691388L);
        entityBuilder.g("id", 6).d(1, 7534597249991775031L).c(1);
        entityBuilder.g("amountFrom", 6).d(2, 5174292156488161115L);
        entityBuilder.g("amountTo", 6).d(3, 361613221730450329L);
        entityBuilder.g("currencyFrom", 9).d(4, 5211798049319126465L);
        entityBuilder.g("currencyTo", 9).d(5, 1393724359027100829L);
        entityBuilder.g("flagIdFrom", 5).d(6, 4279900277890446166L);
        entityBuilder.g("flagIdTo", 5).d(7, 7312525675692378135L);
        entityBuilder.g("insertDate", 6).d(8, 1412128253280849656L);
        entityBuilder.g("lastEditDate", 6).d(9, 9159324282593691388L);
        entityBuilder.c();
    }

    private static void buildEntityExchangeRate(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("ExchangeRate");
        entityBuilder.e(11, 6482891937491199644L).f(8, 5422414835393443911L);
        entityBuilder.g("id", 6).d(1, 4100747568639826765L).c(1);
        entityBuilder.g("rate", 6).d(2, 3009037501416855138L);
        entityBuilder.g("currency", 9).d(3, 4513731667508038744L);
        entityBuilder.g("flagId", 5).d(4, 3416836395857520243L);
        entityBuilder.g("userRate", 6).d(5, 3423618507721563041L);
        // Type code 1 appears only here and for Setting's booleanValue.
        entityBuilder.g("useUserRate", 1).d(6, 6860385386476932080L);
        entityBuilder.g("insertDate", 6).d(7, 8130735491976421838L);
        entityBuilder.g("lastEditDate", 6).d(8, 5422414835393443911L);
        entityBuilder.c();
    }

    private static void buildEntityInventory(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Inventory");
        entityBuilder.e(4, 3146839944870046147L).f(10, 3972774527902486909L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 5843302896962924416L).c(1);
        entityBuilder.g("name", 9).d(2, 2879852861560779412L);
        entityBuilder.g("unitPrice", 6).d(3, 3698241041826092495L);
        entityBuilder.g("quantity", 5).d(4, 3137936943849013988L);
        // Inventory's property numbers skip 5: quantity is 4 and insertDate is 6.
        entityBuilder.g("insertDate", 6).d(6, 389950042598499234L);
        entityBuilder.g("lastEditDate", 6).d(7, 3305068112314539689L);
        entityBuilder.g("inventoryImageUri", 9).d(8, 1460938928747055526L);
        entityBuilder.g("inventoryImageName", 9).d(9, 4725558901055602322L);
        entityBuilder.g("purchasePrice", 6).d(10, 3972774527902486909L);
        entityBuilder.c();
    }

    private static void buildEntityInvoice(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Invoice");
        // 5/3338851453548821170L gives Invoice the same 5 as Invoice_.__ENTITY_ID. The second pair
        // repeats dueDate's d() pair, the highest property number here.
        entityBuilder.e(5, 3338851453548821170L).f(14, 9029400711331945600L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 7225928799364047238L).c(1);
        // The type codes line up with the Java types in Invoice_. String fields such as date get
        // 9, long fields such as totalPrice get 6, and the int totalItems gets 5.
        entityBuilder.g("date", 9).d(2, 1448951151798603009L);
        entityBuilder.g("name", 9).d(3, 8545589347745000161L);
        entityBuilder.g("totalPrice", 6).d(4, 6888664159031997993L);
        entityBuilder.g("insertDate", 6).d(5, 7149967203826350195L);
        entityBuilder.g("lastEditDate", 6).d(6, 9013914626750175965L);
        entityBuilder.g("totalItems", 5).d(7, 3623313346881409501L);
        // This property is declared with h() rather than g() and names the target entity "Buyer".
        // Its number 10 is the third argument of Invoice_.objectBoxBuyerId, and numbers 8 and 9
        // are unused in Invoice. Its e() pair is the one repeated at the top of getModel().
        entityBuilder.h("objectBoxBuyerId", "Buyer", 11).d(10, 5952368712118621555L).c(520).e(3, 8670107090767217769L);
        entityBuilder.g("discountRate", 6).d(11, 4765368322802911299L);
        entityBuilder.g("vatRate", 6).d(12, 1810098880474408679L);
        entityBuilder.g("paymentType", 9).d(13, 7834483560102765561L);
        entityBuilder.g("dueDate", 9).d(14, 9029400711331945600L);
        // invoiceItems is relation 2, as in Invoice_.invoiceItems. Its target pair,
        // 6/105683039289149780L, is the one InvoiceItem passes to e().
        entityBuilder.j("invoiceItems", 2, 2072982296067293725L, 6, 105683039289149780L);
        entityBuilder.c();
    }

    private static void buildEntityInvoiceItem(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("InvoiceItem");
        entityBuilder.e(6, 105683039289149780L).f(10, 4338412602557070490L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 8016633034521116211L).c(1);
        entityBuilder.g("name", 9).d(2, 5823885853955884539L);
        entityBuilder.g("unitPrice", 6).d(3, 3712013735924954038L);
        entityBuilder.g("quantity", 5).d(4, 8414402676819867620L);
        entityBuilder.g("totalPrice", 6).d(5, 5593658656229125511L);
        entityBuilder.g("insertDate", 6).d(6, 538652731729180501L);
        entityBuilder.g("lastEditDate", 6).d(7, 5555147460642422951L);
        // invoiceId is stored as a plain String with code 9, not declared through h() or i() like
        // the relation properties.
        entityBuilder.g("invoiceId", 9).d(8, 2519039008129969199L);
        entityBuilder.g("invoiceItemImageName", 9).d(9, 3682865104990084750L);
        entityBuilder.g("invoiceItemImageUri", 9).d(10, 4338412602557070490L);
        entityBuilder.c();
    }

    private static void buildEntityPayable(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Payable");
        entityBuilder.e(16, 6138443697485574148L).f(9, 120305469289166583L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 8281320190048917061L).c(1);
        entityBuilder.g("date", 6).d(2, 4985630817798932753L);
        entityBuilder.g("amount", 6).d(3, 7537716511024784017L);
        entityBuilder.g("creditorName", 9).d(4, 1787425151141823689L);
        entityBuilder.g("creditorPhoneNumber", 9).d(5, 1147635795327606020L);
        entityBuilder.g("note", 9).d(6, 6606965234950279001L);
        entityBuilder.g("insertDate", 6).d(7, 8611691634391020145L);
        entityBuilder.g("lastEditDate", 6).d(8, 222230906906163189L);
        entityBuilder.g("pending", 6).d(9, 120305469289166583L);
        // Relation 5 points at Payment through Payment's e() pair, 15/636819319297843558L.
        // Receivable's payments relation targets the same pair.
        entityBuilder.j("payments", 5, 3307164565097274285L, 15, 636819319297843558L);
        entityBuilder.c();
    }

    private static void buildEntityPayment(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Payment");
        entityBuilder.e(15, 636819319297843558L).f(7, 8813329819728664394L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 8541654354871509082L).c(1);
        entityBuilder.g("date", 6).d(2, 7496291126700497326L);
        entityBuilder.g("amount", 6).d(3, 449032702920726699L);
        // receivableId and payableId below are both plain String properties with code 9, not h()
        // or i() relations.
        entityBuilder.g("receivableId", 9).d(4, 6128973380144810269L);
        entityBuilder.g("insertDate", 6).d(5, 1034885177397211530L);
        entityBuilder.g("lastEditDate", 6).d(6, 6203809294575890656L);
        entityBuilder.g("payableId", 9).d(7, 8813329819728664394L);
        entityBuilder.c();
    }

    private static void buildEntityProduct(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Product");
        entityBuilder.e(12, 6999346480644831221L).f(5, 3825161722909142174L);
        entityBuilder.g("id", 6).d(1, 1758094072906022673L).c(1);
        entityBuilder.g("sku", 9).d(2, 2662873170134616668L);
        entityBuilder.g("price", 9).d(3, 9150469144461919463L);
        entityBuilder.g("insertDate", 6).d(4, 3541194979223365907L);
        entityBuilder.g("lastEditDate", 6).d(5, 3825161722909142174L);
        entityBuilder.c();
    }

    private static void buildEntityProfile(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Profile");
        entityBuilder.e(3, 6205043364294010903L).f(9, 3870556206632873090L);
        entityBuilder.g("id", 6).d(1, 2116675824173235276L).c(1);
        entityBuilder.g("name", 9).d(2, 5344673815566629871L);
        entityBuilder.g("logoUrl", 9).d(3, 3359820251227145332L);
        entityBuilder.g("address", 9).d(4, 5362069869862353517L);
        entityBuilder.g("phone", 9).d(5, 6031994599591611963L);
        entityBuilder.g("email", 9).d(6, 2815600459610653677L);
        entityBuilder.g("website", 9).d(7, 5924283705270457134L);
        entityBuilder.g("insertDate", 6).d(8, 4285654614921619479L);
        entityBuilder.g("lastEditDate", 6).d(9, 3870556206632873090L);
        entityBuilder.c();
    }

    private static void buildEntityReceivable(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Receivable");
        entityBuilder.e(14, 365733896967544749L).f(9, 6443467274079403526L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 8477544690565463296L).c(1);
        entityBuilder.g("date", 6).d(2, 6520823300268330688L);
        entityBuilder.g("amount", 6).d(3, 2856623372798480941L);
        entityBuilder.g("debtorName", 9).d(4, 1246002600535418162L);
        entityBuilder.g("debtorPhoneNumber", 9).d(5, 6073563544779726214L);
        entityBuilder.g("note", 9).d(6, 6096465189942714438L);
        entityBuilder.g("insertDate", 6).d(7, 5454326146613044110L);
        entityBuilder.g("lastEditDate", 6).d(8, 7018033926451909134L);
        entityBuilder.g("pending", 6).d(9, 6443467274079403526L);
        // This relation has the same target pair as Payable's payments, but its own number, 4, and
        // its own long.
        entityBuilder.j("payments", 4, 5774764678537404668L, 15, 636819319297843558L);
        entityBuilder.c();
    }

    private static void buildEntitySetting(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Setting");
        // Entity number 17 with this long is the highest entity pair, and getModel() passes it to
        // d() before any entity is built.
        entityBuilder.e(17, 2021816085058691674L).f(7, 414144445721954713L);
        entityBuilder.g("id", 6).d(1, 3808548470957455616L).c(1);
        entityBuilder.g("name", 9).d(2, 2772170582488032992L);
        entityBuilder.g("stringValue", 9).d(3, 3664185729434476047L);
        entityBuilder.g("booleanValue", 1).d(4, 5768829063746455340L);
        entityBuilder.g("longValue", 6).d(5, 8055464450972201912L);
        entityBuilder.g("insertDate", 6).d(6, 4550269472378524952L);
        entityBuilder.g("lastEditDate", 6).d(7, 414144445721954713L);
        entityBuilder.c();
    }

    private static void buildEntitySubscription(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("Subscription");
        entityBuilder.e(13, 2428564861684216584L).f(8, 3203610478271348080L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 1329839710378583930L).c(1);
        entityBuilder.g("startDateInMillis", 6).d(2, 8418332673327693738L);
        entityBuilder.g("endDateInMillis", 6).d(3, 4511091430696660727L);
        entityBuilder.g("platform", 9).d(4, 528037626052227770L);
        entityBuilder.g("product", 9).d(5, 6851937812413683732L);
        entityBuilder.g("insertDate", 6).d(6, 7655913512648785434L);
        entityBuilder.g("lastEditDate", 6).d(7, 3230684823500059643L);
        entityBuilder.g("token", 9).d(8, 3203610478271348080L);
        entityBuilder.c();
    }

    private static void buildEntityWorkDay(h_2 modelBuilder) {
        f_2 entityBuilder = modelBuilder.c("WorkDay");
        // The second pair is 11, above every property number listed here (1 to 10), so this pair
        // need not match a listed property.
        entityBuilder.e(9, 8521063667202004930L).f(11, 8870711657708871774L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6983570392507119150L).c(1);
        entityBuilder.g("day", 5).d(2, 1051620455441123303L);
        entityBuilder.g("month", 5).d(3, 1687927615777282581L);
        entityBuilder.g("year", 5).d(4, 4535873793648017993L);
        entityBuilder.g("entryTime", 6).d(5, 5888738758044909631L);
        entityBuilder.g("exitTime", 6).d(6, 7806403147583036078L);
        entityBuilder.g("insertDate", 6).d(7, 3962903415788470098L);
        entityBuilder.g("lastEditDate", 6).d(8, 2333722136657241744L);
        // employeeFirestoreId gets 10 while employeeId below gets 9, so the numbers belong to each
        // property, not to the order of the calls.
        entityBuilder.g("employeeFirestoreId", 9).d(10, 3632269098271679418L);
        // Declared with i(), which, unlike Invoice's h(), also takes the name "employee". Its e()
        // pair, 2/8151271034799513804L, is lower than the 3 that Invoice's buyer property uses.
        entityBuilder.i("employeeId", "Employee", "employee", 11).d(9, 7060655174812724364L).c(1544).e(2, 8151271034799513804L);
        entityBuilder.c();
    }
}

package report

/**
 * The list reports ReportPdfBuilder can build: receivables or payables.
 */
enum class ReportType {
    RECEIVABLE_LIST,
    PAYABLE_LIST
}

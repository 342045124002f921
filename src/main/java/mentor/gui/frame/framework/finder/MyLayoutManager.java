/*
 * Builds a fixed JasperReports page layout for a DynamicJasper report. It produces a title band
 * with logo, company data and the date and time, and a page header with report title, subtitle and
 * a shaded strip for column captions. It also adds page and last-page footers showing "current /
 * total" page numbers, a summary band, and one detail row derived from the report's columns.
 * applyLayout stores the design in a field that every band builder writes into, then runs the
 * builders in a fixed order; the column step runs last because it adds captions to the page header
 * band already installed. Column widths come from measured caption text, and spare width up to 535
 * then goes to text columns.
 */
package mentor.gui.frame.framework.finder;

import ar.com.fdvs.dj.core.layout.LayoutException;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.entities.columns.SimpleColumn;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRenderable;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignElement;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignRectangle;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.HorizontalAlignEnum;
import net.sf.jasperreports.engine.type.LineDirectionEnum;
import net.sf.jasperreports.engine.type.OnErrorTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;

import org.apache.log4j.Logger;

/**
 * Each instance keeps the design from its latest applyLayout call in a field, so one instance lays
 * out one design at a time.
 */
public class MyLayoutManager implements LayoutManager {

    private static Logger logger = Logger.getLogger(MyLayoutManager.class);

    /**
     * Set by applyLayout before any band builder runs; every generate method and addFields write
     * to this design, so calling them before applyLayout dereferences null.
     */
    JasperDesign design;

    /**
     * Generates the report header band
     */
    protected void generateHeaderBand(DynamicReport dynamicReport) {
        // Page header, 50 high: title at y 0, subtitle at y 15 and the shaded strip at y 28, where
        // addFields later places the column captions.
        JRDesignBand band = new JRDesignBand();
        band.setHeight(50);

        band.addElement(getTextFieldTitle());
        band.addElement(getTextFieldSubTitle());
        // Added before the captions, so the captions that addFields appends later are drawn over
        // the strip.
        band.addElement(getRectangleHeader());
        
        design.setPageHeader(band);
    }

    /**
     * Summary band, printed once after the details: a full-width rule followed by the closing text
     * from the FECHO parameter.
     */
    protected void generateSumaryBand(DynamicReport dynamicReport) {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(20);

        band.addElement(getLineEndSeparator());
        band.addElement(getTextFieldFecho());

        design.setSummary(band);
    }

    /**
     * Footer for every page but the last; its three fields together print "page / total" at the
     * right edge, from x 499 to 529.
     */
    protected void generatePageFooter() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(53);

        band.addElement(getTextFieldPageNumberHeaderNow());
        band.addElement(getTextFieldPageNumberHeaderReport());
        band.addElement(getTextFieldSeparatorHeader());
        design.setPageFooter(band);
    }
    
    /**
     * JasperReports prints this band instead of the page footer on the final page; it repeats the
     * page counter and adds the contact name and site centred at x 320, with a short rule at the
     * same spot.
     */
    protected void generateLastPageFooter() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(35);

        band.addElement(getTextFieldPageNumberHeaderNow());
        band.addElement(getTextFieldPageNumberHeaderReport());
        band.addElement(getTextFieldSeparatorHeader());        
        band.addElement(getTextFieldContatoSistemas());
        band.addElement(getTextFieldSite());
        band.addElement(getLineSeparator());

        design.setLastPageFooter(band);
    }   

    /**
     * Lays out one caption in the page header and one detail field per report column, left to
     * right, then widens text columns to use spare width. The page header band must already exist.
     * The per-type branch sets alignment, display pattern and whether the column counts as
     * numeric; types outside the listed ones increase count, which later divides the spare width.
     */
    private void addFields(JasperDesign design, DynamicReport dynamicReport) throws JRException {    	

    	// Layout in report units: captions are capped at 150 wide, the row is aimed at 535 wide,
    	// rows are 12 high, and captions sit at y 28 on the header strip.
    	int SIZE_STRING = 150;
    	int MAX_SIZE = 535;
    	int ALTURA = 12;
    	int Y_POSITION = 28;
    	int sumXLeft = 0;
    	
        JRDesignBand header = (JRDesignBand) design.getPageHeader();
        JRDesignBand detail = new JRDesignBand();
        ((JRDesignSection) design.getDetailSection()).addBand(detail);

        detail.setHeight(ALTURA);

        // Counts columns whose value class is none of the listed numeric or date types; when it
        // stays zero, no spare width is shared out.
        int count = 0;

        // Fields
        List fieldsHeader = new ArrayList();
        List fieldsDetail = new ArrayList();

        // Used only for its font metrics, so caption widths are measured in a 9-point SansSerif
        // font although the fields print at 8 points.
        JLabel j = new JLabel();
        
        for (Object o : dynamicReport.getColumns()) {
            SimpleColumn sp = (SimpleColumn) o;

            HorizontalAlignEnum alinhamento = HorizontalAlignEnum.LEFT;

            JRDesignTextField title = new JRDesignTextField();
            JRDesignTextField det = new JRDesignTextField();
            
            title.setKey("staticText");

            det.setBlankWhenNull(true);

            String pattern = null;
            boolean number = false;

            if (sp.getValueClassNameForExpression().equals(Long.class.getName())) {
                alinhamento = HorizontalAlignEnum.RIGHT;
                number = true;
            }
            else if (sp.getValueClassNameForExpression().equals(Integer.class.getName())) {
                alinhamento = HorizontalAlignEnum.RIGHT;
                number = true;
            }
            else if (sp.getValueClassNameForExpression().equals(Short.class.getName())) {
                alinhamento = HorizontalAlignEnum.RIGHT;
                number = true;
            }
            else if (sp.getValueClassNameForExpression().equals(Double.class.getName())) {
                alinhamento = HorizontalAlignEnum.RIGHT;
                pattern = "###0.00";
                number = true;
            }
            else if (sp.getValueClassNameForExpression().equals(Float.class.getName())) {
                alinhamento = HorizontalAlignEnum.RIGHT;
                pattern = "###0.00";
                number = true;
            }
            else if (sp.getValueClassNameForExpression().equals(Date.class.getName())) {
                alinhamento = HorizontalAlignEnum.CENTER;
                pattern = "dd/MM/yyyy";
            }
            else {
                count++;
            }
            
            // Caption width in pixels, capped at SIZE_STRING so one long caption cannot push later
            // columns far to the right.
            int width = j.getFontMetrics(new Font("SansSerif", Font.PLAIN, 9)).stringWidth(sp.getTitle());

            if (width > SIZE_STRING) {
                width = SIZE_STRING;
            }
            
            // Numeric columns drop the caption width and take the width of a sample formatted
            // number instead, so a long caption on a number column is cut off and a short one
            // still leaves room for the value.
            if (number) {
                width = j.getFontMetrics(new Font("SansSerif", Font.PLAIN, 9)).stringWidth("999.999.999.99");
            }

            // Title
            JRDesignExpression exp = new JRDesignExpression();
            // The caption is embedded as a Java string literal in the expression, which is
            // evaluated when the report is filled.
            exp.setText("\""+sp.getTitle()+"\"");
            exp.setValueClass(String.class);

            title.setExpression(exp);
            title.setKey("staticText");
            title.setY(Y_POSITION);
            title.setX(sumXLeft + 2);
            title.setWidth(width);
            title.setHeight(ALTURA);
            title.setHorizontalAlignment(alinhamento);
            title.setRemoveLineWhenBlank(true);
            title.setFontSize(8);
            title.setStretchType(StretchTypeEnum.NO_STRETCH);
            title.setBold(true);
            header.addElement(title);

            // Detail fields
            exp = new JRDesignExpression();
            // The column's own expression and value class are copied, so the detail field
            // evaluates the same value as the column; pattern stays null for integer types and for
            // unlisted types.
            exp.setText(sp.getTextForExpression());
            exp.setValueClassName(sp.getValueClassNameForExpression());

            det.setExpression(exp);
            det.setKey("fieldText");
            det.setY(0);
            det.setX(sumXLeft + 2);
            det.setWidth(width);
            det.setHeight(ALTURA);
            det.setHorizontalAlignment(alinhamento);
            det.setRemoveLineWhenBlank(true);
            det.setFontSize(8);
            det.setPattern(pattern);
            det.setStretchType(StretchTypeEnum.NO_STRETCH);

            detail.addElement(det);
            
            // Each column starts 2 units after the previous one ends, so the space used is the sum
            // of widths plus 2 per column.
            sumXLeft = sumXLeft +width+2;
            
            fieldsDetail.add(det);
            fieldsHeader.add(title);
        }
        
        // Spare width is shared out only when the columns do not already fill 535 and at least one
        // column fell into the other-types branch.
        if (sumXLeft < MAX_SIZE && count > 0) {

            // Integer division drops any remainder; for example, 400 used and 2 counted columns
            // gives (535 - 400) / 2 = 67, leaving 1 unit unused.
            int perc = (MAX_SIZE - sumXLeft) / count;

            int move = 0;

            for (int i = 0; i < fieldsDetail.size(); i++) {
                JRDesignTextField f1 = (JRDesignTextField) fieldsDetail.get(i);

                JRDesignTextField f2 = (JRDesignTextField) fieldsHeader.get(i);

                // Every column moves right by the total growth of the text columns before it, and
                // its caption moves by the same amount so the two stay aligned.
                f1.setX(f1.getX() + move);
                f2.setX(f2.getX() + move);

                // Only columns whose detail value class is String grow, each by perc, and their
                // header caption grows with them.
                if (f1.getExpression().getValueClassName().equals(String.class.getName())) {
                    f1.setWidth(f1.getWidth() + perc);
                    f2.setWidth(f2.getWidth() + perc);
                    move = move + perc;
                }
            }
        }
    }
    
    /**
     * Short rule placed at the same position and width as the contact text in the last-page
     * footer.
     */
    private JRDesignLine getLineSeparator() {
        JRDesignLine line = new JRDesignLine();
        line.setDirection(LineDirectionEnum.BOTTOM_UP);
        line.setHeight(1);
        line.setWidth(160);
        line.setY(1);
        line.setX(320);
        
        return line;
    }    
    
    private JRDesignElement getTextFieldContatoSistemas() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"Acme Software\"");
        title.setKey("staticText");
        exp.setId(123402);
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(1);
        title.setX(320);
        title.setWidth(160);
        title.setHeight(14);
        title.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(true);

        return title;
    }    

    /**
     * Current page number: NOW evaluation prints the page on which this footer is rendered.
     */
    private JRDesignTextField getTextFieldPageNumberHeaderNow() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$V{PAGE_NUMBER}");

        title.setKey("staticText");
        title.setHorizontalAlignment(HorizontalAlignEnum.RIGHT);
        title.setEvaluationTime(EvaluationTimeEnum.NOW);

        exp.setValueClass(Integer.class);

        title.setExpression(exp);
        title.setY(0);
        title.setX(499);
        title.setWidth(11);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9);
        title.setBold(false);

        return title;
    }
    
    /**
     * Fixed slash drawn between the current-page field at x 499 and the total-page field at x 518.
     */
    private JRDesignTextField getTextFieldSeparatorHeader() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"/\"");

        title.setKey("staticText");
        title.setHorizontalAlignment(HorizontalAlignEnum.RIGHT);
        title.setEvaluationTime(EvaluationTimeEnum.NOW);

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(0);
        title.setX(510);
        title.setWidth(8);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(false);

        return title;
    }

    private JRDesignTextField getTextFieldPageNumberHeaderReport() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$V{PAGE_NUMBER}");

        title.setKey("staticText");
        title.setHorizontalAlignment(HorizontalAlignEnum.RIGHT);
        // REPORT evaluation delays this field until filling ends, so it shows the final page
        // number, which is the total page count.
        title.setEvaluationTime(EvaluationTimeEnum.REPORT);

        exp.setValueClass(Integer.class);

        title.setExpression(exp);
        title.setY(0);
        title.setX(518);
        title.setWidth(11);
        title.setHeight(15);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9);
        title.setBold(false);

        return title;
    }

    /**
     * Title band, printed once at the start of the report and 54 high: logo on the left, company
     * name and tax registration data in the middle, date and time on the right.
     */
    protected void generateTitleBand() {
        JRDesignBand band = new JRDesignBand();
        band.setHeight(54);

        band.addElement(getTextFieldEmpresa());

        band.addElement(getTextFieldCNPJ());
        band.addElement(getTextFieldInscEst());
        band.addElement(getTextFieldValueCnpj());
        band.addElement(getTextFieldValueInscEst());
        band.addElement(getTextFieldValueData());
        band.addElement(getTextFieldValueHora());
        band.addElement(getTextFieldData());
        band.addElement(getTextFieldHora());
        band.addElement(getLogo());

        design.setTitle(band);
    }
    
    /**
     * The image comes from the LOGO_RELATORIO parameter and is stretched to fill 154 by 52; if it
     * fails to load, the area is left blank instead of the fill failing.
     */
    private JRDesignImage getLogo() {

        JRDesignImage logo = new JRDesignImage(null);

        JRDesignExpression printExpression = new JRDesignExpression();
        printExpression.setValueClassName(JRRenderable.class.getName());
        printExpression.setText("$P{LOGO_RELATORIO}");

        logo.setExpression(printExpression);
        logo.setScaleImage(ScaleImageEnum.FILL_FRAME);
        logo.setX(0);
        logo.setY(0);
        logo.setWidth(154);
        logo.setHeight(52);
        logo.setOnErrorType(OnErrorTypeEnum.BLANK);

        return logo;
    }    

    /**
     * Company name from the NOME_EMPRESA parameter, centred in the space between the logo and the
     * date column.
     */
    private JRDesignTextField getTextFieldEmpresa() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{NOME_EMPRESA}");
        exp.setId(123213);
        title.setKey("staticText");
        title.setHorizontalAlignment(HorizontalAlignEnum.CENTER);

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(10);
        title.setX(156);
        title.setWidth(277);
        title.setHeight(17);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(11);
        title.setBold(true);

        return title;
    }
    
    /**
     * Underlined blue text forming the second line of the contact block in the last-page footer,
     * below the name at y 1.
     */
    private JRDesignElement getTextFieldSite() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"www.acmesoftware.example\"");
        exp.setId(123400);
        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(13);
        title.setX(320);
        title.setWidth(160);
        title.setHeight(14);
        title.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8);
        title.setForecolor(new Color(27, 132, 235));
        title.setUnderline(true);
        title.setBold(true);

        return title;
    }    

    /**
     * Report title from TITLE_REPORT, centred across the full header width; the subtitle sits
     * directly under it at y 15.
     */
    private JRDesignTextField getTextFieldTitle() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{TITLE_REPORT}");
        exp.setId(123213);
        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(0);
        title.setX(0);
        title.setWidth(537);
        title.setHeight(15);
        title.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(11);
        title.setBold(true);

        return title;
    }
    
    private JRDesignTextField getTextFieldSubTitle() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{SUBTITLE_REPORT}");

        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(15);
        title.setX(0);
        title.setWidth(537);
        title.setHeight(13);
        title.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(9);
        title.setBold(true);

        return title;
    }    
  
    /**
     * Grey filled strip 14 high under the subtitle; column captions at y 28 with height 12 fit
     * inside it.
     */
    private JRDesignElement getRectangleHeader() {
    	JRDesignRectangle r = new JRDesignRectangle();
    	r.setWidth(535);
    	r.setX(0);
    	r.setY(28);
    	r.setHeight(14);
    	r.setBackcolor(new Color(153, 153, 153));
    	r.setForecolor(new Color(255, 255, 255));
    	
    	return r;
    }

    /**
     * Label for the CNPJ value, which getTextFieldValueCnpj places right after it at x 189; both
     * sit on the row at y 34.
     */
    private JRDesignTextField getTextFieldCNPJ() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"CNPJ\"");
        title.setKey("staticText");
        exp.setId(123216);
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setItalic(true);
        title.setY(34);
        title.setX(161);
        title.setWidth(27);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8);
        title.setBold(true);

        return title;
    }

    /**
     * Label for the state registration value, which getTextFieldValueInscEst places at x 348 on
     * the same y 34 row.
     */
    private JRDesignTextField getTextFieldInscEst() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"Inscrição Estadual:\"");
        exp.setId(123215);
        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setItalic(true);
        title.setY(34);
        title.setX(270);
        title.setWidth(77);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8);
        title.setBold(true);

        return title;
    }

    /**
     * The Data and Hora labels share x 436 on rows y 17 and y 33; their values sit beside them at
     * x 470.
     */
    private JRDesignTextField getTextFieldData() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"Data:\"");
        exp.setId(123220);
        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setItalic(true);
        title.setY(17);
        title.setX(436);
        title.setWidth(34);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(false);

        return title;
    }  

    private JRDesignTextField getTextFieldHora() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("\"Hora:\"");
        exp.setId(123219);
        title.setKey("staticText");

        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setItalic(true);
        title.setY(33);
        title.setX(436);
        title.setWidth(34);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(false);

        return title;
    }  

    /**
     * Value from the CNPJ_NOME parameter, printed in plain type after its italic label.
     */
    private JRDesignTextField getTextFieldValueCnpj() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{CNPJ_NOME}");
        title.setKey("staticText");
        exp.setId(123214);
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(34);
        title.setX(189);
        title.setWidth(79);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8);
        title.setBold(false);

        return title;
    }
    
    private JRDesignTextField getTextFieldValueInscEst() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{INSCRICAO_ESTADUAL_NOME}");
        exp.setId(123212);
        title.setKey("staticText");
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(34);
        title.setX(348);
        title.setWidth(84);
        title.setHeight(12);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(8);
        title.setBold(false);
        return title;
    }    

    
    private JRDesignTextField getTextFieldValueData() {
        JRDesignTextField title = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        // The date is formatted when the layout is applied and baked into the expression as a
        // literal, so the report shows layout time rather than fill time, and a reused design
        // repeats the same value.
        exp.setText("\""+DateUtil.dateToStr(new Date())+"\"");
        exp.setId(123221);
        title.setKey("staticText");
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(17);
        title.setX(470);
        title.setWidth(67);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(false);
        return title;
    } 
    
    private JRDesignTextField getTextFieldValueHora() {
        
        JRDesignTextField title = new JRDesignTextField();
        JRDesignExpression exp = new JRDesignExpression();
        // Same approach as the date: the time of layout, formatted as HH:mm:ss, is fixed into the
        // design as a literal.
        exp.setText("\""+DateUtil.dateToStr(new Date(), "HH:mm:ss")+"\"");
        exp.setId(123212);
        title.setKey("staticText");
        exp.setValueClass(String.class);

        title.setExpression(exp);
        title.setY(33);
        title.setX(470);
        title.setWidth(67);
        title.setHeight(14);
        title.setRemoveLineWhenBlank(true);
        title.setFontSize(10);
        title.setBold(false);
        
        return title;
    }     
    
    /**
     * Entry point called by DynamicJasper. A JRException from adding the detail band is logged and
     * shown in an error dialog rather than rethrown, so the caller continues with a design whose
     * columns may be partly laid out.
     */
    public void applyLayout(JasperDesign jasperDesign, DynamicReport dynamicReport) throws LayoutException {
        try {
        	design = jasperDesign;
        	
            design.getFieldsList();
                        
            generateHeaderBand(dynamicReport);
            generateTitleBand();
            generatePageFooter();
            generateLastPageFooter();
            generateSumaryBand(dynamicReport);
            // Must run after generateHeaderBand, because it casts and extends the page header band
            // installed there.
            addFields(design, dynamicReport);
        } catch (JRException ex) {
            // Logs with the exception class as the message and the exception itself as the cause,
            // before the user sees the generic error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Closing text from FECHO, read as HTML markup; null prints nothing, and the field stretches
     * when the text overflows its 18-unit height.
     */
    private JRDesignElement getTextFieldFecho() {
    	JRDesignTextField fecho = new JRDesignTextField();

        JRDesignExpression exp = new JRDesignExpression();
        exp.setText("$P{FECHO}");
        exp.setId(123235);
        fecho.setKey("staticText");

        exp.setValueClass(String.class);

        fecho.setExpression(exp);
        fecho.setHorizontalAlignment(HorizontalAlignEnum.CENTER);
        fecho.setMarkup("html");
        fecho.setY(0);
        fecho.setBlankWhenNull(true);
        fecho.setX(2);
        fecho.setWidth(535);
        fecho.setHeight(18);
        fecho.setRemoveLineWhenBlank(true);
        fecho.setFontSize(10);
        fecho.setBold(false);
        fecho.setPrintWhenDetailOverflows(true);
        fecho.setStretchWithOverflow(true);

        return fecho;

    }

    /**
     * Full-width rule at the top of the summary band, separating the details from the closing
     * text.
     */
    private JRDesignLine getLineEndSeparator() {

        JRDesignLine line = new JRDesignLine();
        line.setDirection(LineDirectionEnum.BOTTOM_UP);
        line.setHeight(1);
        line.setWidth(535);
        line.setY(0);
        line.setX(0);
        return line;
    }

    /**
     * No named references are exposed; a fresh empty map is returned on each call.
     */
    public Map getReferencesMap() {
        return new HashMap();
    }
}

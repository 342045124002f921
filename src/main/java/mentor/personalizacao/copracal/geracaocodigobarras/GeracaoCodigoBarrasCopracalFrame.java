/*
 * setProduto shows the product and loads its grades from the GradeCor service (findGradeCor) into
 * the table. The button then runs gerarCodigosBarras over the loaded rows, coding and saving each
 * one whose code is blank, using gerarEAN13. The screen-binding methods of BasePanel do nothing
 * here, and getDAO gives the same GradeCor DAO that the saves use.
 */
package mentor.personalizacao.copracal.geracaocodigobarras;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produtograde.model.GradeCorColumnModel;
import mentor.gui.frame.estoque.produtograde.model.GradeCorTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Gives the active grades of a product without a bar code an in-store EAN-13 code: "2", the
 * grade's id in eleven digits and the check digit; the grades are saved with it.
 */
public class GeracaoCodigoBarrasCopracalFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(GeracaoCodigoBarrasCopracalFrame.class);
    private final ContatoTextField txtProduto = new ContatoTextField();
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoButton btnGerar = new ContatoButton();

    public GeracaoCodigoBarrasCopracalFrame() {
        setLayout(new GridBagLayout());
        txtProduto.setReadOnly();
        txtProduto.setColumns(50);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        add(txtProduto, c);
        btnGerar.setText("Gerar Códigos de Barras");
        btnGerar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerar.setDontController();
        btnGerar.addActionListener(e -> gerarCodigosBarras());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.WEST;
        add(btnGerar, c);
        tblGrades.setModel(new GradeCorTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeCorColumnModel());
        tblGrades.setReadOnly();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(tblGrades), c);
    }

    public void setProduto(Produto produto) {
        // produto must not be null; the text reads as "identifier - name".
        txtProduto.setText(produto.getIdentificador() + " - " + produto.getNome());
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idProduto", produto.getIdentificador());
            // The grades are searched by the product's identifier, and the returned list becomes
            // the table's rows.
            tblGrades.addRows((List) CoreServiceFactory.getServiceGradeCor().execute(r, "findGradeCor"), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.\n" + ex.getMessage());
        }
    }

    private void gerarCodigosBarras() {
        try {
            for (Object o : tblGrades.getObjects()) {
                GradeCor g = (GradeCor) o;
                // A null code, or one made only of spaces, counts as missing. Grades that already
                // have a code keep it, so a second run codes only new blank ones.
                if ((g.getCodigoBarras() == null) || g.getCodigoBarras().trim().isEmpty()) {
                    g.setCodigoBarras(gerarEAN13(g.getIdentificador()));
                    // Grades are saved one by one as they are coded, so an error ends the loop
                    // after the earlier ones were sent, and the message then shows the error.
                    Service.simpleSave(CoreDAOFactory.getInstance().getDAOGradeCor(), g);
                }
            }
            tblGrades.repaint();
            DialogsHelper.showInfo("Códigos de barras gerados.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os códigos de barras.\n" + ex.getMessage());
        }
    }

    /**
     * EAN-13 of "2" and the id in eleven digits: the check digit makes the sum of the digits, the
     * even positions weighed 3, a multiple of ten.
     */
    static String gerarEAN13(Long id) {
        // The id is zero-padded to eleven digits: id 123 gives "200000000123".
        String base = "2" + String.format("%011d", id);
        int soma = 0;
        for (int i = 0; i < 12; i++) {
            // Worked for "200000000123": the digits at indexes 0 and 10 weigh 1 (2 + 2), and those
            // at indexes 9 and 11 weigh 3 (3 + 9), so the sum is 16.
            soma += (base.charAt(i) - '0') * ((i % 2 == 0) ? 1 : 3);
        }
        // The outer % 10 turns a sum that is already a multiple of ten into a check digit of 0,
        // not 10. The sum 16 gives (10 − 6) % 10 = 4, so the code is "2000000001234".
        return base + ((10 - (soma % 10)) % 10);
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The same GradeCor DAO that gerarCodigosBarras uses to save each grade.
        return CoreDAOFactory.getInstance().getDAOGradeCor();
    }

    @Override
    public void getFirstFocus() {
        // The first focus goes to the generate button.
        btnGerar.requestFocus();
    }
}

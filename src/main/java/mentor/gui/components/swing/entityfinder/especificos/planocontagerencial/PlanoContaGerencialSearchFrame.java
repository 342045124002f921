/*
 * Search panel for management chart-of-accounts entries (PlanoContaGerencial) that adds a masked
 * code field beside the base identifier search. The code field starts unfocusable. A click on it,
 * or leaving the identifier field with nothing found, makes it focusable and focuses it, and
 * leaving it runs a lookup by codigo and makes it unfocusable again. Every found entry goes
 * through currentObjectToScreen, which, while usarAnalitica is true, accepts only entries whose
 * marca is 1 and otherwise clears the screen with a message.
 */
package mentor.gui.components.swing.entityfinder.especificos.planocontagerencial;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class PlanoContaGerencialSearchFrame extends SearchEntityFrame implements MouseListener {

    private ContatoFormattedTextField txtCodigo;
    /**
     * Defaults to true, so only analytic entries are accepted unless a caller turns it off.
     */
    private Boolean usarAnalitica = true;

    public PlanoContaGerencialSearchFrame() {
        // initFrame must run first, since it creates txtCodigo, which initListeners then uses.
        initFrame();
        initListeners();
    }

    private void initFrame() {
        this.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        buildInterface();
    }

    private void initListeners() {
        getTxtCodigo().addFocusListener(this);
        getTxtCodigo().addMouseListener(this);
    }

    private void buildInterface() {
        add(buildCodigoLabel(), buildGridBag(0, 1));
        add(buildCodigoText(), buildGridBag(1, 1));
    }

    private ContatoLabel buildCodigoLabel() {
        return new ContatoLabel("Codigo");
    }

    private ContatoFormattedTextField buildCodigoText() {
        this.setTxtCodigo(new ContatoFormattedTextField());
        Dimension size = new Dimension(135, 18);
        // Unfocusable so keyboard traversal skips it; only focusLost and mouseClicked make it
        // focusable.
        this.getTxtCodigo().setFocusable(false);
        this.getTxtCodigo().setFormatterFactory(buildCodigoMask());
        this.getTxtCodigo().setSize(size);
        this.getTxtCodigo().setPreferredSize(size);
        this.getTxtCodigo().setMaximumSize(size);
        this.getTxtCodigo().setMinimumSize(size);
        return this.getTxtCodigo();
    }

    private DefaultFormatterFactory buildCodigoMask() {
        try {
            // Fifteen digits in five groups of two and one of five, so the code is typed as digits
            // only.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            return new DefaultFormatterFactory(mask, mask, mask);
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * The first argument sets gridx and the second gridy, so the calls (0,1) and (1,1) put the
     * label and the field side by side on row 1.
     */
    private GridBagConstraints buildGridBag(Integer line, Integer column) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = line;
        constraints.gridy = column;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets.left = 5;
        constraints.insets.bottom = 3;
        return constraints;
    }

    /**
     * The field's text keeps the mask's dots, so they are stripped before searching, for example
     * "01.02.03.04.05.00001" becomes "010203040500001". Whether or not an entry is found,
     * currentObjectToScreen runs, and a missing entry clears the screen.
     */
    private void doSearchByCode() {
        try {
            String codigo = getTxtCodigo().getText();
            if (codigo != null) {
                codigo = codigo.replace(".", "");
                Object currentObject = Service.simpleFindByCriteriaUniqueResult(this.getBaseDAO(), "codigo", codigo, 0);
                this.setCurrentObject(currentObject);
            } else {
                this.setCurrentObject(null);
            }
            this.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        if (getCurrentObject() != null) {
            PlanoContaGerencial planoConta = (PlanoContaGerencial) getCurrentObject();
            // For example, marca 1 is shown with its code; marca 0 with usarAnalitica true clears
            // the screen and explains that an analytic entry is needed.
            if (this.getUsarAnalitica() && planoConta.getMarca().equals(1)) {
                super.currentObjectToScreen();
                getTxtCodigo().setValue(planoConta.getCodigo());
            } else {
                if (!this.getUsarAnalitica()) {
                    super.currentObjectToScreen();
                    getTxtCodigo().setValue(planoConta.getCodigo());
                } else {
                    this.clearScreen();
                    DialogsHelper.showInfo("O Plano de Contas Gerencial informado é Sintetico, informe um Plano de Contas Gerencial Analítico");
                }
            }
        } else {
            this.clearScreen();
        }
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first, then the code field added here is blanked too.
        super.clearScreen();
        getTxtCodigo().setText(null);
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The base handling of its own fields runs before the code-field logic.
        super.focusLost(e);
        if (e.getSource().equals(getTxtCodigo())) {
            doSearchByCode();
            // The field is made unfocusable again, so traversal skips it until the next click.
            getTxtCodigo().setFocusable(false);
        } else if (this.getCurrentObject() == null && e.getSource().equals(getTxtIdentificadorCodigo())) {
            getTxtCodigo().setFocusable(true);
            getTxtCodigo().requestFocus();
        }
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        if (me.getSource().equals(getTxtCodigo())) {
            getTxtCodigo().setFocusable(true);
            getTxtCodigo().requestFocus();
        }
    }

    /**
     * The remaining mouse events are required by MouseListener and are not used.
     */
    @Override
    public void mousePressed(MouseEvent me) {
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }

    /**
     * @return the usarAnalitica
     */
    public Boolean getUsarAnalitica() {
        return usarAnalitica;
    }

    /**
     * @param usarAnalitica the usarAnalitica to set
     */
    public void setUsarAnalitica(Boolean usarAnalitica) {
        this.usarAnalitica = usarAnalitica;
    }

    /**
     * @return the txtCodigo
     */
    public ContatoFormattedTextField getTxtCodigo() {
        return txtCodigo;
    }

    /**
     * @param txtCodigo the txtCodigo to set
     */
    public void setTxtCodigo(ContatoFormattedTextField txtCodigo) {
        this.txtCodigo = txtCodigo;
    }
}

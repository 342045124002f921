package mentor.gui.components.swing.rangeentityfinder;

import contato.interfaces.ContatoClearComponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;

import org.apache.log4j.Logger;

/**
 * Classe para a implementação do Frame dos finder de Ranges de entidades comuns
 */
public class RangeEntityFinderFrame extends JPanel implements EntityChangedListener, ContatoClearComponent {

    protected Logger logger = Logger.getLogger(this.getClass());

    /**
     * Painel do Search Entity Final
     */
    private SearchEntityFrame pnlFinal;
    /**
     * Painel do Search Entity Inicial
     */
    private SearchEntityFrame pnlInicial;

    /**
     * Construtor
     */
    public RangeEntityFinderFrame() {
        // Order matters: the panels must exist before listeners are added and before the
        // empty-range defaults are written into them.
        initComponents();
        initListeners();
        initFields();
    }

    /**
     * Método de iniciação de componentes
     */
    private void initComponents() {

        pnlFinal = new SearchEntityFrame();
        pnlInicial = new SearchEntityFrame();

        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        // Final is pinned to column 0, row 1, while Inicial is added with default constraints, so
        // its cell is placed relative to the components already added.
        pnlFinal.setBorder(BorderFactory.createTitledBorder("Final"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFinal, gridBagConstraints);
        pnlInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
        add(pnlInicial, new GridBagConstraints());
    }

    /**
     * Método responsável por setar a classe DAO dos Search Entities Frames
     *
     * @param baseDAO
     */
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        // Each panel gets its own new empty list, so changes to one panel's list never show up in
        // the other.
        getPnlInicial().setBaseDAO(baseDAO, new ArrayList(), Boolean.TRUE);
        getPnlFinal().setBaseDAO(baseDAO, new ArrayList(), Boolean.TRUE);
    }

    /**
     * Método responsável por setar o estado atual da tela
     *
     * @param currentState Estado atual
     */
    public void setCurrentState(int currentState) {
        getPnlFinal().setCurrentState(currentState);
        getPnlInicial().setCurrentState(currentState);
    }

    /**
     * Método responsável por adicionar os listeners
     */
    private void initListeners() {
        getPnlInicial().addEntityChangedListener(this);
        getPnlFinal().addEntityChangedListener(this);
    }

    /**
     * Método que seta o texto do label custom dos painéis
     * @param name
     */
    public void setLblCustom(String name) {
        getPnlInicial().getLblCustom().setText(name);
        getPnlFinal().getLblCustom().setText(name);
    }

    /**
     * Método de iniciação de campos
     */
    private void initFields() {
        verifyObjects();
    }

    /**
     * Método para recuperar o objeto atual do Search Inicial
     *
     * @return Objeto selecionado
     */
    public Object getCurrentObjectInicial() {
        return getPnlInicial().getCurrentObject();
    }

    public Object getCurrentObjectFinal() {
        return getPnlFinal().getCurrentObject();
    }

    public void setCurrentObjectInicial(Object object) {
        getPnlInicial().setCurrentObject(object);
    }

    public void setCurrentObjectFinal(Object object) {
        getPnlFinal().setCurrentObject(object);
    }

    /**
     * Método para setar o objeto na tela
     */
    public void currentObjectToScreen() {
        getPnlFinal().currentObjectToScreen();
        getPnlInicial().currentObjectToScreen();
    }

    /**
     * Método para recuperar o identificador ou código do Search Inicial
     *
     * @return Identificador ou código
     */
    public Object getIdentificadorCodigoInicial() {
        return getPnlInicial().getValueIdentificadorCodigo();
    }

    /**
     * Método para recuperar o identificador ou código do Search Final
     *
     * @return Identificador ou código
     */
    public Object getIdentificadorCodigoFinal() {
        return getPnlFinal().getValueIdentificadorCodigo();
    }

    public Object getCustomInicial() {
        return getPnlInicial().getValueCustom();
    }

    public Object getCustomFinal() {
        return getPnlFinal().getValueCustom();
    }

    /**
     * Método responsável por validar o component
     *
     * @return <b>true</b> - Se estiver ok
     * <p>
     * <b>false</b> - Se não estiver ok
     */
    public boolean isValidInfo() {
        // A null code fails instanceof, so an empty or non-numeric code on either side skips the
        // range comparison and the form counts as valid.
        if (!(pnlInicial.getValueIdentificadorCodigo() instanceof java.lang.Number)) {
            return true;
        }
        if (!(pnlFinal.getValueIdentificadorCodigo() instanceof java.lang.Number)) {
            return true;
        }
        Number valueIn = (Number) getPnlInicial().getValueIdentificadorCodigo();
        Number valueFinal = (java.lang.Number) getPnlFinal().getValueIdentificadorCodigo();
        if (valueIn == null) {
            DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " é obrigatório.");
            getPnlInicial().requestFocus();
            return false;
        }
        if (valueFinal == null) {
            DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " é obrigatório.");
            getPnlFinal().requestFocus();
            return false;
        }
        // The codes are compared as doubles, so different Number types compare by value. The range
        // is inclusive: Inicial 5 with Final 5 passes, but Inicial 5 with Final 3 fails.
        if (valueFinal.doubleValue() < valueIn.doubleValue()) {
            DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " inicial deve ser menor ou igual ao final.");
            getPnlFinal().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Nothing happens here, so the placeholder values are written only at construction and on
     * clear(), not when the user changes an entity.
     */
    @Override
    public void objectChanged(Object currentObject, Object sender) {
    }

    @Override
    public void objectFindChanged(Object currentFindObject, Object sender) {
    }

    /**
     * Método para verificar os objetos
     */
    private void verifyObjects() {
        // An empty side gets a catch-all bound, 0 for Inicial and 999999 for Final. An untouched
        // range therefore covers codes 0 to 999999, and the text says no record is selected.
        if (getPnlInicial().getCurrentObject() == null) {
            getPnlInicial().getTxtIdentificadorCodigo().setValue(0l);
            getPnlInicial().getTxtCustom().setText("Cadastro Inexistente!");
        }
        if (getPnlFinal().getCurrentObject() == null) {
            getPnlFinal().getTxtIdentificadorCodigo().setValue(999999l);
            getPnlFinal().getTxtCustom().setText("Cadastro Inexistente!");
        }
    }

    /**
     * Método para limpar a tela
     */
    @Override
    public void clear() {
        // Both objects are cleared first so that verifyObjects sees null on both sides and refills
        // both default bounds.
        getPnlInicial().setCurrentObject(null);
        getPnlFinal().setCurrentObject(null);
        verifyObjects();
    }

    public SearchEntityFrame getPnlInicial() {
        return pnlInicial;
    }

    /**
     * Replacing a panel here does not add it to the layout or register this frame as its listener.
     */
    public void setPnlInicial(SearchEntityFrame pnlInicial) {
        this.pnlInicial = pnlInicial;
    }

    public SearchEntityFrame getPnlFinal() {
        return pnlFinal;
    }

    public void setPnlFinal(SearchEntityFrame pnlFinal) {
        this.pnlFinal = pnlFinal;
    }
}

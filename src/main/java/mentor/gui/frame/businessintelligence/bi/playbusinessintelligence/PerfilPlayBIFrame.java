/*
 * Shows a BI report's saved parameter profiles (BusinessIntelligencePref) in a table, lets the
 * user add, remove and pick one, and tells registered PerfilListener objects whenever the picked
 * profile changes. loadAndGetDefPerfil fetches the profiles for a BI through
 * ServiceBusinessIntelligencePref, fills the table and selects the default one. savarPerfil walks
 * two trees of BIPlayTreeNode, gathers the editable additional-data values and open filters into a
 * BIPrefUser, stores it as JSON on the profile, saves it and reselects it after reloading.
 * setTipoPreferencia must be called before loading, saving or adding, since those paths
 * dereference tipoPreferencia.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.model.bi.BIParamPrefUser;
import com.touchcomp.basementorservice.model.bi.BIPrefUser;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.json.ToolJson;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefColumnModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel.BusinessIntelligencePrefModel;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class PerfilPlayBIFrame extends JPanel implements ActionListener {

    /**
     * Notified in registration order, from the table's selection listener, each time the selected
     * profile differs from the last one reported.
     */
    private List<PerfilListener> listeners;
    /**
     * Decides whether getAndLoadPerfis queries per-user or global profiles, and whether defPerfil
     * attaches the logged user; its value is also copied into each new profile's tipo.
     */
    private EnumConstBusinessIntelligencePref tipoPreferencia;
    /**
     * Last profile handed to the listeners; a selection event for an equal profile is not reported
     * again. Reset to null on each load so the first selection after loading always notifies.
     */
    private BusinessIntelligencePref previous;

    private static final Logger logger = Logger.getLogger(PerfilPlayBIFrame.class);

    /**
     * initComponents must come first: initFields attaches listeners and models to the components
     * created there.
     */
    public PerfilPlayBIFrame() {
        previous = null;
        listeners = new LinkedList<>();
        initComponents();
        initFields();
    }

    private void initFields() {
        btnNovo.addActionListener(this);
        btnRemover.addActionListener(this);
        // Replaces the placeholder DefaultTableModel set in initComponents with the model that
        // holds BusinessIntelligencePref rows.
        tblPerfis.setModel(new BusinessIntelligencePrefModel(null));
        tblPerfis.setColumnModel(new BusinessIntelligencePrefColumnModel());
        tblPerfis.setReadWrite();
        tblPerfis.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Clearing the selection yields null here; that case is ignored, so listeners
                // never receive null and previous keeps its value.
                BusinessIntelligencePref atual = (BusinessIntelligencePref) tblPerfis.getSelectedObject();
                if (atual != null) {
                    if ((previous == null) || (!previous.equals(atual))) {
                        listeners.forEach((l) -> {
                            l.perfilChanged(atual);
                        });
                        previous = atual;
                    }
                }
            }
        });

        // Single selection keeps getSelectedObject tied to exactly one row, which removal and the
        // change notification rely on.
        tblPerfis.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnNovo = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblPerfis = new ContatoTable();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        btnNovo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard())); // NOI18N
        btnNovo.setMinimumSize(new Dimension(60, 25));
        btnNovo.setPreferredSize(new Dimension(60, 25));
        contatoPanel4.add(btnNovo, new GridBagConstraints());
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemover.setMinimumSize(new Dimension(60, 25));
        btnRemover.setPreferredSize(new Dimension(60, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(btnRemover, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Placeholder model only; initFields overwrites it with BusinessIntelligencePrefModel
        // right after construction.
        tblPerfis.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblPerfis);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("O Mentor salva os parâmetros que você utiliza em Perfis. Automaticamente criamos um padrão para você. Os perfis são atualizados ao gerar o relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel3, gridBagConstraints);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with each button; events from any other source
        // do nothing.
        if (e.getSource().equals(btnRemover)) {
            removerItens();
        } else if (e.getSource().equals(btnNovo)) {
            adicionarItens();
        }
    }

    /**
     * Rows with a positive identifier exist in the database and are deleted through the service
     * before leaving the table; a row added with the new button but never saved is only removed
     * from the table. With nothing selected the method returns at once.
     */
    private void removerItens() {
        BusinessIntelligencePref pref = (BusinessIntelligencePref) tblPerfis.getSelectedObject();
        if (pref == null) {
            return;
        }
        if (pref.getIdentificador() != null && pref.getIdentificador() > 0) {
            ServiceBusinessIntelligencePref service = ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
            service.delete(pref);
        }
        ((StandardTableModel) tblPerfis.getModel()).delete(pref);
    }

    /**
     * The new profile has no BI attached yet. defPerfil marks it as default (1), but if the table
     * already holds rows the flag drops to 0, so adding to a table of two profiles gives a
     * non-default third one.
     */
    private void adicionarItens() {
        BusinessIntelligencePref pref = defPerfil(null);
        pref.setDescricao("Novo Perfil");
        if (!tblPerfis.getObjects().isEmpty()) {
            pref.setPreferenciaPadrao((short) 0);
        }
        tblPerfis.addRow(pref);
    }

    /**
     * Returns null without saving when the BI or the logged user has no positive identifier. A
     * null currentPerfil is replaced by a fresh default profile added to the table. Only the
     * children of the two root nodes are read, never the roots themselves. The returned value is
     * the instance the service saved.
     */
    public BusinessIntelligencePref savarPerfil(BusinessIntelligencePref currentPerfil, BusinessIntelligence bi, DefaultMutableTreeNode nodeDadosObjects,
            DefaultMutableTreeNode nodeDadosAdicionais, FormatoGeracaoBI formatoSaidaSel
    ) throws ExceptionIO {
        if (bi.getIdentificador() == null || bi.getIdentificador() <= 0) {
            return null;
        }

        if (StaticObjects.getUsuario().getIdentificador() == null || StaticObjects.getUsuario().getIdentificador() <= 0) {
            return null;
        }

        if (currentPerfil == null) {
            currentPerfil = defPerfil(bi);
            tblPerfis.addRow(currentPerfil);
        }

        // PreencherBeans
        currentPerfil.setBusinessIntelligence(bi);
        currentPerfil.setFormatoSaidaSel(formatoSaidaSel);

        // Starts empty, so the stored JSON holds only what the current trees contain; values from
        // the profile's earlier JSON are not merged in.
        BIPrefUser prefs = new BIPrefUser();

        // Additional data is stored with tipo 0 and filters with tipo 1; lookups match key and
        // tipo together, so the same key may appear once under each tipo.
        setPrefDadosAdicionais(nodeDadosAdicionais.children(), prefs);
        setPrefWhere(nodeDadosObjects.children(), prefs);

        currentPerfil.setDadosUtilizados(ToolJson.toJson(prefs));
        //*** Ok beans preenchidos serializar e salvar
        ServiceBusinessIntelligencePref service = ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
        BusinessIntelligencePref ret = (BusinessIntelligencePref) service.saveOrUpdate(currentPerfil);

        // Reloads the table from the service, then finds the saved profile by equals and converts
        // its model index to a view index, since the table may be sorted; if no row matches, the
        // selection is left alone.
        getAndLoadPerfis(bi);
        int i;
        for (i = 0; i < tblPerfis.getObjects().size(); i++) {
            BusinessIntelligencePref aux = (BusinessIntelligencePref) tblPerfis.getObject(i);
            if (aux.equals(ret)) {
                break;
            }
        }
        if (i < tblPerfis.getObjects().size()) {
            i = tblPerfis.convertRowIndexToView(i);
            tblPerfis.setSelectRows(i, i);
        }
        return ret;
    }

    /**
     * Depth-first walk: each child is handled, then its own children. Only nodes whose
     * permitirAlterarValor is 1 are stored. Keys match ignoring case, so nodes keyed "DATA" and
     * "data" share one parameter and the later node's value wins.
     */
    private void setPrefDadosAdicionais(Enumeration children, BIPrefUser prefs) {
        while (children.hasMoreElements()) {
            DefaultMutableTreeNode df = (DefaultMutableTreeNode) children.nextElement();
            BIPlayTreeNode node = (BIPlayTreeNode) df.getUserObject();
            DadoAdicionalBI nodeAd = node.getBINodeDadoAdicional();
            if ((nodeAd.getPermitirAlterarValor() != null) && (nodeAd.getPermitirAlterarValor() == 1)) {
                Optional<BIParamPrefUser> found = prefs.getParams().stream().filter(
                        (i) -> (i.getChave() != null) && (i.getChave().equalsIgnoreCase(nodeAd.getChaveParametro())) && (i.getTipo().equals((short) 0))
                ).findFirst();
                // A new parameter is built on every pass; it is appended only when no match
                // exists, otherwise the found one is updated in place.
                BIParamPrefUser param = new BIParamPrefUser();
                if (found.isPresent()) {
                    param = found.get();
                } else {
                    prefs.getParams().add(param);
                }
                param.setChave(nodeAd.getChaveParametro());
                param.setTipo((short) 0);
                param.setValor1(nodeAd.getValorParametro());
            }
            setPrefDadosAdicionais(df.children(), prefs);
        }
    }

    /**
     * Same depth-first walk as setPrefDadosAdicionais, for filter nodes stored with tipo 1. A node
     * is stored only when its opcao is 99 and its filter is not locked (travarFiltro null or
     * anything but 1).
     */
    private void setPrefWhere(Enumeration children, BIPrefUser prefs) {
        while (children.hasMoreElements()) {
            DefaultMutableTreeNode df = (DefaultMutableTreeNode) children.nextElement();
            BIPlayTreeNode node = (BIPlayTreeNode) df.getUserObject();
            WhereNodeBI nodeAd = node.getBIPlayNodeWhere();
            if (nodeAd.getOpcao() == 99) {
                if ((nodeAd.getTravarFiltro() == null) || (nodeAd.getTravarFiltro() != 1)) {
                    // The key joins the full attribute path and the attribute name with no
                    // separator; two filters on the same path and attribute collapse into one
                    // parameter.
                    String chave = nodeAd.getFullPathAtributo() + nodeAd.getAtributo();
                    Optional<BIParamPrefUser> found = prefs.getParams().stream().filter(
                            (i) -> (i.getChave() != null) && (i.getChave().equalsIgnoreCase(chave)) && (i.getTipo().equals((short) 1))
                    ).findFirst();
                    BIParamPrefUser param = new BIParamPrefUser();
                    if (found.isPresent()) {
                        param = found.get();
                    } else {
                        prefs.getParams().add(param);
                    }
                    // Both parameter values are copied along with the operation, so a two-value
                    // filter keeps its second value.
                    param.setOpcao(nodeAd.getOperacao());
                    param.setChave(chave);
                    param.setTipo((short) 1);
                    param.setValor1(nodeAd.getParametro1());
                    param.setValor2(nodeAd.getParametro2());
                }
            }
            setPrefWhere(df.children(), prefs);
        }
    }

    /**
     * Checks the user before the BI and returns null if either lacks a positive identifier. Picks
     * the first profile whose preferenciaPadrao is 1; otherwise the first loaded profile is
     * flagged as default in memory only, not saved here; with no profiles a new unsaved default is
     * returned. That new one is not in the table, so setSelectedPerfil finds no row and selects
     * nothing.
     */
    public BusinessIntelligencePref loadAndGetDefPerfil(BusinessIntelligence businessIntelligence) {
        previous = null;
        if (StaticObjects.getUsuario().getIdentificador() == null || StaticObjects.getUsuario().getIdentificador() <= 0) {
            return null;
        }
        if (businessIntelligence.getIdentificador() == null || businessIntelligence.getIdentificador() <= 0) {
            return null;
        }

        List<BusinessIntelligencePref> perfis = getAndLoadPerfis(businessIntelligence);
        tblPerfis.addRows(perfis, false);
        Optional<BusinessIntelligencePref> found = perfis.stream().filter((b1) -> (b1.getPreferenciaPadrao() != null) && (b1.getPreferenciaPadrao() == 1)).findFirst();
        if (found.isPresent()) {
            setSelectedPerfil(found.get());
            return found.get();
        } else {
            if (perfis.size() > 0) {
                BusinessIntelligencePref aux = perfis.get(0);
                aux.setPreferenciaPadrao((short) 1);
                setSelectedPerfil(aux);
                return aux;
            } else {
                BusinessIntelligencePref b = defPerfil(businessIntelligence);
                setSelectedPerfil(b);
                return b;
            }
        }
    }

    /**
     * Builds an unsaved profile named "Default" with preferenciaPadrao 1. The user is attached
     * only when the preference type is not global and the logged user has a positive identifier;
     * otherwise the user stays null. this.getTipoPreferencia().value fails if the type was never
     * set.
     */
    private BusinessIntelligencePref defPerfil(BusinessIntelligence businessIntelligence) {
        BusinessIntelligencePref currentPerfil = new BusinessIntelligencePref();
        currentPerfil.setDescricao("Default");
        currentPerfil.setBusinessIntelligence(businessIntelligence);
        EnumConstBusinessIntelligencePref tipoPreferencia = this.getTipoPreferencia();
        EnumConstBusinessIntelligencePref pref = EnumConstBusinessIntelligencePref.PREF_POR_USUARIO;
        if ((tipoPreferencia != EnumConstBusinessIntelligencePref.PREF_GLOBAL)
                && (StaticObjects.getUsuario() != null)
                && (StaticObjects.getUsuario().getIdentificador() != null)
                && (StaticObjects.getUsuario().getIdentificador() > 0)) {
            currentPerfil.setUsuario(StaticObjects.getUsuario());
        } else {
            currentPerfil.setUsuario(null);
        }
        currentPerfil.setTipo(this.getTipoPreferencia().value);
        currentPerfil.setPreferenciaPadrao((short) 1);
        return currentPerfil;
    }

    /**
     * Does nothing for a null profile. An ExceptionIO from CompBIDefaultParams.buildPrefParams is
     * logged and not rethrown, so callers continue with whatever parameters were built.
     */
    public void buildBIPref(BusinessIntelligence businessIntelligence, BusinessIntelligencePref currentPerfil) throws ExceptionIO {
        if (currentPerfil == null) {
            return;
        }
        try {
            CompBIDefaultParams.buildPrefParams(businessIntelligence, currentPerfil);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public void addListener(PerfilListener listener) {
        listeners.add(listener);
    }

    public void remListener(PerfilListener listener) {
        listeners.remove(listener);
    }

    /**
     * PREF_POR_USUARIO queries by BI and logged user; any other value, global included, queries
     * the BI's global profiles. Either way the rows go to the table and the same list is returned.
     */
    private List<BusinessIntelligencePref> getAndLoadPerfis(BusinessIntelligence businessIntelligence) {
        ServiceBusinessIntelligencePref service = ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
        List<BusinessIntelligencePref> perfis;
        if (tipoPreferencia.equals(EnumConstBusinessIntelligencePref.PREF_POR_USUARIO)) {
            perfis = service.getAllByBIAndUser(businessIntelligence, StaticObjects.getUsuario());
            tblPerfis.addRows(perfis, false);
        } else {
            perfis = service.getAllByBIPrefGlobal(businessIntelligence);
            tblPerfis.addRows(perfis, false);
        }
        return perfis;
    }

    /**
     * Linear search in model order using Objects.equals; a match is converted to a view index
     * before selecting. Selecting fires the table listener, which notifies listeners when the
     * profile differs from previous. With no match the current selection is kept.
     */
    private void setSelectedPerfil(BusinessIntelligencePref b) {
        List objs = tblPerfis.getObjects();
        int sel = -1;
        for (int i = 0; i < objs.size(); i++) {
            Object ob = objs.get(i);
            if (Objects.equals(ob, b)) {
                sel = i;
                break;
            }
        }
        if (sel >= 0) {
            sel = tblPerfis.convertRowIndexToView(sel);
            tblPerfis.setSelectRows(sel, sel);
        }
    }

    public EnumConstBusinessIntelligencePref getTipoPreferencia() {
        return tipoPreferencia;
    }

    public void setTipoPreferencia(EnumConstBusinessIntelligencePref tipoPreferencia) {
        this.tipoPreferencia = tipoPreferencia;
    }

    /**
     * Callback receiving the newly selected profile, which is never null.
     */
    public interface PerfilListener {

        void perfilChanged(BusinessIntelligencePref perfil);
    }

    // Variables declaration - do not modify
    private ContatoButton btnNovo;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPerfis;
    // End of variables declaration
}

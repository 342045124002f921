/*
 * An editing screen for one electronic manifest record. UFs are loaded in afterShow, and choosing
 * a loading UF reloads the loading-city combo. The transport set is held in a field rather than a
 * combo; its finder button sets it, and screenToCurrentObject copies it into the record. CTes come
 * from the finder, each wrapped in a ManifestoCteCte that carries the unloading UF selected at
 * that moment. Before the base save, confirmAction fills a missing emission period, and validation
 * reports only the first required field that is missing.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteCteTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * The electronic manifest (MDF-e): series, number, loading and unloading UFs, loading city,
 * transport set, cargo value and weight and the CTes carried.
 */
public class ManifestoCteEletronicoFrame extends BasePanel implements ActionListener, ItemListener {

    private static Logger logger = Logger.getLogger(ManifestoCteEletronicoFrame.class);

    /**
     * The chosen transport set, kept apart from its read-only text field. The finder and
     * currentObjectToScreen set it, clearScreen clears it, and screenToCurrentObject writes it to
     * the record.
     */
    private ConjuntoTransportador conjuntoTransportador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtEmpresa;
    private ContatoDateTimeTextField txtDataEmissao;
    private ContatoTextField txtSerie;
    private ContatoIntegerTextField txtNumero;
    private ContatoTextField txtChaveManifesto;
    private ContatoTextField txtMotivo;
    private ContatoComboBox cmbUfCarregamento;
    private ContatoComboBox cmbCidadeCarregamento;
    private ContatoComboBox cmbUfDescarregamento;
    private ContatoTextField txtConjuntoTransportador;
    private ContatoSearchButton btnPesquisarConjuntoTransportador;
    private ContatoDoubleTextField txtValorTotalMercadoria;
    private ContatoDoubleTextField txtPesoTotalCarga;
    private ContatoTextArea txtObservacao;
    private ContatoTable tblCte;
    private ContatoButton btnAdicionarCte;
    private ContatoButton btnRemoverCte;

    public ManifestoCteEletronicoFrame() {
        initComponents();
        tblCte.setModel(new ManifestoCteCteTableModel(new ArrayList()));
        tblCte.setColumnModel(new ManifestoCteCteColumnModel());
        tblCte.setReadWrite();
        cmbUfCarregamento.addItemListener(this);
        // This frame listens to all three buttons, and actionPerformed tells them apart by event
        // source.
        btnPesquisarConjuntoTransportador.addActionListener(this);
        btnAdicionarCte.addActionListener(this);
        btnRemoverCte.addActionListener(this);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new ContatoTextField();
        txtDataEmissao = new ContatoDateTimeTextField();
        txtSerie = new ContatoTextField();
        txtNumero = new ContatoIntegerTextField();
        txtChaveManifesto = new ContatoTextField();
        txtMotivo = new ContatoTextField();
        cmbUfCarregamento = new ContatoComboBox();
        cmbCidadeCarregamento = new ContatoComboBox();
        cmbUfDescarregamento = new ContatoComboBox();
        txtConjuntoTransportador = new ContatoTextField();
        btnPesquisarConjuntoTransportador = new ContatoSearchButton();
        txtValorTotalMercadoria = new ContatoDoubleTextField();
        txtPesoTotalCarga = new ContatoDoubleTextField(4);
        txtObservacao = new ContatoTextArea();
        tblCte = new ContatoTable();
        btnAdicionarCte = new ContatoButton();
        btnRemoverCte = new ContatoButton();

        setLayout(new GridBagLayout());
        txtEmpresa.setReadOnly();
        txtChaveManifesto.setReadOnly();
        txtMotivo.setReadOnly();
        txtConjuntoTransportador.setReadOnly();
        txtConjuntoTransportador.setColumns(25);
        btnAdicionarCte.setText("Adicionar CTe");
        btnRemoverCte.setText("Remover CTe");

        // Labels go on row y and fields on y+1, so even rows hold labels; a null label, as for the
        // search button and the CTe buttons, leaves that label cell empty.
        adicionar("Identificador", txtIdentificador, 0, 0, 1);
        adicionar("Empresa", txtEmpresa, 1, 0, 2);
        adicionar("Data de Emissão", txtDataEmissao, 3, 0, 1);
        adicionar("Série", txtSerie, 0, 2, 1);
        adicionar("Número", txtNumero, 1, 2, 1);
        adicionar("Chave", txtChaveManifesto, 2, 2, 2);
        adicionar("UF Carregamento", cmbUfCarregamento, 0, 4, 1);
        adicionar("Cidade Carregamento", cmbCidadeCarregamento, 1, 4, 1);
        adicionar("UF Descarregamento", cmbUfDescarregamento, 2, 4, 1);
        adicionar("Conjunto Transportador", txtConjuntoTransportador, 0, 6, 1);
        adicionar(null, btnPesquisarConjuntoTransportador, 1, 6, 1);
        adicionar("Valor Total Mercadoria", txtValorTotalMercadoria, 2, 6, 1);
        adicionar("Peso Total Carga", txtPesoTotalCarga, 3, 6, 1);
        adicionar("Situação", txtMotivo, 0, 8, 4);
        adicionar("Observação", new JScrollPane(txtObservacao), 0, 10, 4);
        adicionar(null, btnAdicionarCte, 0, 12, 1);
        adicionar(null, btnRemoverCte, 1, 12, 1);
        // The CTe table is placed by hand on row 14 so that it alone takes the spare height and
        // width across all four columns; adicionar never sets any weights.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 14;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new JScrollPane(tblCte), c);
    }

    /**
     * One GridBagConstraints serves both the label and the field, with only gridy changing, so
     * both share column, width, anchor, fill and insets; the layout copies the constraints on each
     * add.
     */
    private void adicionar(String rotulo, Component campo, int x, int y, int largura) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 5, 0, 5);
        if (rotulo != null) {
            c.gridy = y;
            add(new ContatoLabel(rotulo), c);
        }
        c.gridy = y + 1;
        add(campo, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // One UF list feeds both combos, but each combo gets its own model over its own array,
            // so their selections are independent.
            List ufs = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUfCarregamento.setModel(new DefaultComboBoxModel(ufs.toArray()));
            cmbUfDescarregamento.setModel(new DefaultComboBoxModel(ufs.toArray()));
            // Both selections are cleared because a model built from a non-empty array selects its
            // first item.
            cmbUfCarregamento.setSelectedItem(null);
            cmbUfDescarregamento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The company name is shown only when the record has a company; otherwise the field
            // keeps its current text.
            if (vo.getEmpresa() != null) {
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtSerie.setText(vo.getSerie());
            txtNumero.setInteger(vo.getNumero());
            txtChaveManifesto.setText(vo.getChaveManifesto());
            txtMotivo.setText(vo.getMotivo());
            // Selecting the loading UF runs itemStateChanged, which reloads and clears the city
            // combo, so the city must be selected after the UF or it would be lost.
            cmbUfCarregamento.setSelectedItem(vo.getUfCarregamento());
            cmbCidadeCarregamento.setSelectedItem(vo.getCidadeCarregamento());
            cmbUfDescarregamento.setSelectedItem(vo.getUfDescarregamento());
            // The set is held in the field so that screenToCurrentObject writes it back unchanged
            // unless the finder picks another.
            conjuntoTransportador = vo.getConjuntoTransportador();
            txtConjuntoTransportador.setText(conjuntoTransportador != null ? conjuntoTransportador.toString() : null);
            txtValorTotalMercadoria.setDouble(vo.getValorTotalMercadoria());
            txtPesoTotalCarga.setDouble(vo.getPesoTotalCarga());
            txtObservacao.setText(vo.getObservacao());
            // A null CTe list is shown as an empty table.
            tblCte.addRows(vo.getManifestoCteCte() != null ? vo.getManifestoCteCte() : new ArrayList(), false);
        }
    }

    /**
     * The record shown takes the screen's values in place, so a manifest not yet saved keeps its
     * place in the list being edited; what the screen does not show or only shows (the key and
     * situation that the send writes) stays as it was.
     */
    @Override
    public void screenToCurrentObject() {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // Only a new record takes the logged-in company; a loaded record keeps its own, which the
        // screen only displays.
        if (vo == null) {
            vo = new ManifestoCteEletronico();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setSerie(txtSerie.getText());
        vo.setNumero(txtNumero.getInteger());
        vo.setUfCarregamento((UnidadeFederativa) cmbUfCarregamento.getSelectedItem());
        vo.setCidadeCarregamento((Cidade) cmbCidadeCarregamento.getSelectedItem());
        vo.setUfDescarregamento((UnidadeFederativa) cmbUfDescarregamento.getSelectedItem());
        vo.setConjuntoTransportador(conjuntoTransportador);
        vo.setValorTotalMercadoria(txtValorTotalMercadoria.getDouble());
        vo.setPesoTotalCarga(txtPesoTotalCarga.getDouble());
        vo.setObservacao(txtObservacao.getText());
        vo.setManifestoCteCte(tblCte.getObjects());
        currentObject = vo;
    }

    /**
     * A manifest is saved in the emission period registered first (the seed's, of the normal
     * emission), which its lot takes and its send reads.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
        // Only a record with no period gets one. If no period is registered, the period stays null
        // and the save still goes ahead.
        if (vo.getPeriodoemissaoManifestoCte() == null) {
            List periodos = Service.simpleFindAll(new CoreBaseDAO(PeriodoEmissaoManifestoCte.class), "identificador");
            vo.setPeriodoemissaoManifestoCte(periodos.isEmpty() ? null : (PeriodoEmissaoManifestoCte) periodos.get(0));
        }
        // The base confirm runs only after the period has been set on the record.
        super.confirmAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore();
    }

    @Override
    public void getFirstFocus() {
        txtSerie.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the held transport set is dropped as well, since no field holds
        // it. The emission date then defaults to now, and the company field shows the logged-in
        // company, the one a new record takes.
        super.clearScreen();
        conjuntoTransportador = null;
        txtDataEmissao.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Delegates to the public overload, so the same checks can run on any manifest, not only
        // the one on screen.
        return isValidBeforeSave((ManifestoCteEletronico) currentObject);
    }

    /**
     * A manifest can be sent only with its series and number, the loading and unloading UFs, the
     * loading city, the transport set and at least one document carried.
     */
    public boolean isValidBeforeSave(ManifestoCteEletronico vo) {
        if (vo == null) {
            // A null record fails without a message. The checks below run in order and stop at the
            // first one that fails, so only one error shows per attempt.
            return false;
        }
        // The emission date is checked first, before the series and number.
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Data de Emissão é obrigatória!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSerie()) || !TextValidation.validateRequired(vo.getNumero())) {
            DialogsHelper.showError("Série e Número são obrigatórios!");
            return false;
        }
        if (vo.getUfCarregamento() == null || vo.getUfDescarregamento() == null) {
            DialogsHelper.showError("UF de Carregamento e de Descarregamento são obrigatórias!");
            return false;
        }
        if (vo.getCidadeCarregamento() == null) {
            DialogsHelper.showError("Cidade de Carregamento é obrigatória!");
            return false;
        }
        if (vo.getConjuntoTransportador() == null) {
            DialogsHelper.showError("Conjunto Transportador é obrigatório!");
            return false;
        }
        // Any one non-empty list passes; for example, a manifest with no CTe rows but one manual
        // NF-e item is accepted.
        if (vazia(vo.getManifestoCteCte()) && vazia(vo.getItemCteManual()) && vazia(vo.getItemNfeManual())) {
            DialogsHelper.showError("Informe pelo menos um CTe!");
            return false;
        }
        return true;
    }

    private boolean vazia(List lista) {
        // A null list and an empty list count alike.
        return lista == null || lista.isEmpty();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            ConjuntoTransportador c = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
            // A null result keeps the current set and its text.
            if (c != null) {
                conjuntoTransportador = c;
                txtConjuntoTransportador.setText(c.toString());
            }
        } else if (e.getSource().equals(btnAdicionarCte)) {
            // adicionarCtes returns early on a null finder result.
            adicionarCtes(FinderFrame.find(DAOFactory.getInstance().getCteDAO()));
        } else if (e.getSource().equals(btnRemoverCte)) {
            tblCte.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each CTe not yet in the table is added, unloaded in the manifest's unloading UF.
     */
    private void adicionarCtes(List ctes) {
        if (ctes == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : ctes) {
            Cte cte = (Cte) o;
            // The duplicate check looks only at rows already in the table, comparing each row's
            // CTe by equals; it does not look at the wrappers gathered in novos.
            boolean existe = false;
            for (Object m : tblCte.getObjects()) {
                existe = existe || cte.equals(((ManifestoCteCte) m).getCte());
            }
            if (!existe) {
                ManifestoCteCte m = new ManifestoCteCte();
                m.setCte(cte);
                // The unloading UF is taken from the combo when the CTe is added, and later
                // changes to the combo do not update rows already in the table.
                m.setUfDescarregamento((UnidadeFederativa) cmbUfDescarregamento.getSelectedItem());
                novos.add(m);
            }
        }
        tblCte.addRows(novos, true);
    }

    /**
     * The loading cities are those of the loading UF chosen.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the SELECTED event of a UF change reloads the cities; the DESELECTED event for the
        // old UF is ignored.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("uf", cmbUfCarregamento.getSelectedItem());
            List cidades = (List) CoreServiceFactory.getServiceEndereco().execute(request, "findCidadePorUF");
            cmbCidadeCarregamento.setModel(new DefaultComboBoxModel(cidades.toArray()));
            // The city is cleared so that a city of the new UF has to be chosen.
            cmbCidadeCarregamento.setSelectedItem(null);
        } catch (Exception ex) {
            // A failed lookup is logged and reported, and the screen stays open.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Cidades da UF de Carregamento.");
        }
    }
}

/*
 * Builds a printed receipt from a receipt model the user picks, by replacing the tokens found in
 * the model's title and content with values and sending the result to a Jasper report. Values come
 * from tokensMapValue and from the typed receipt value. The constructors fill tokensMapValue from
 * a Titulo, a GrupoDeBaixa or a BaixaTitulo, plus a company. Tokens that ReciboUtilities does not
 * know are listed in an editable table. afterShow must run before a model can be chosen, because
 * it loads the models into the combo box. Picking a model rebuilds tokensMap and the table;
 * printing recomputes tokensMap, applies the table edits and exports the report.
 */
package mentor.gui.frame.configuracoes.recibo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.configuracoes.recibo.model.TokenReciboColumnModel;
import mentor.gui.frame.configuracoes.recibo.model.TokenReciboTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.buildtext.BuildMensagem;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.recibo.ReciboUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DadosPorExtenso;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Implements AfterShow so the host can load the receipt models once the panel is shown; the typed
 * constructors call afterShow themselves.
 */
public class EmitirReciboFrame extends ContatoPanel implements AfterShow {

    /**
     * Maps each token name returned by BuildMensagem.getReplaceTokens to its resolved value for
     * the selected model. It is replaced whole on each model change, refreshed in place before
     * printing, and then passed to BuildMensagem.build.
     */
    private HashMap tokensMap = new HashMap();
    /**
     * Values taken from the business objects. Keys are stored without the surrounding "@" through
     * clearArrobas.
     */
    private HashMap tokensMapValue = new HashMap();
    private Logger logger = Logger.getLogger(EmitirReciboFrame.class);
    /**
     * reciboUtilities decides which tokens are shown in the editable table and supplies their
     * values as the last fallback in getFixedValue.
     */
    private ReciboUtilities reciboUtilities = ReciboUtilities.getInstance();
    private EmpresaUtilities empresaUtilities = EmpresaUtilities.getInstance();
    private PessoaUtilities pessoaUtilities = PessoaUtilities.getInstance();


    /** Creates new form EmitirReciboFrame */
    public EmitirReciboFrame() {
        initComponents();
        // Replaces the placeholder model set by initComponents with an empty token model and
        // column model, which the rest of the class casts to and reads.
        initTblTabelaEValores();
        // Starts at zero so the valor and valorExt tokens resolve to a number even if the user
        // types nothing.
        txtValorRecibo.setValue(0.0);


        this.putClientProperty("ACCESS", -10);
        // Company tokens start from the logged-in company, and the typed constructors overwrite
        // them with the document's own company. A key the later company does not set, such as
        // email when it has none, keeps this first value.
        setTokensEmpresa(StaticObjects.getLogedEmpresa());

    }

    /**
     * Utilizado para Usar a mesma janela para outro tipo de tela. Basta passar
     * o Título.
     *
     * @param titulo
     */
    public EmitirReciboFrame(Titulo titulo) throws FrameDependenceException, ExceptionService {
        this();
        // Loads the models into the combo box and leaves none selected. If there are none it
        // throws FrameDependenceException, so the panel is not built.
        afterShow();
        // Sets the title, person, note and observation tokens. Person keys end in "pessoa", so
        // they do not collide with the company keys set next.
        setTokensMapValue(titulo);
        setTokensEmpresa(titulo.getEmpresa());
        // Every BaixaTitulo of the title is looked up, so the payment tokens cover all of them.
        List<BaixaTitulo> listBaixaTitulo = pesquisarBaixaTitulo(titulo);
        setTokensBaixaTituloTotal(listBaixaTitulo);
    }

    /**
     * Runs the title service operation findBaixaTitulo with the title put in the request context,
     * and casts the result to a list of BaixaTitulo.
     */
    private List<BaixaTitulo> pesquisarBaixaTitulo(Titulo titulo) throws ExceptionService {

        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("titulo", titulo);
        return (List<BaixaTitulo>)ServiceFactory.getServiceTitulo().execute(contexto, "findBaixaTitulo");
    }

    private void setTokensBaixaTituloTotal(List<BaixaTitulo> listBaixaTitulo){
        // With exactly one baixa, the full per-baixa tokens are set, including the liquidation
        // date and payment form. With any other count, only the summed amount and interest tokens
        // are set. An empty list takes the sum branch and gives zero totals.
        if (listBaixaTitulo.size() == 1){
            setTokensMapValue((BaixaTitulo) listBaixaTitulo.get(0));
        } else {
            Double valorTotalBaixa = 0.0;
            Double valorTotalJuros = 0.0;
            // Example: baixas of 100.0 and 50.5 with interest 2.0 and 0.0 give valor baixa titulo
            // formatted from 150.5 and juros formatted from 2.0.
            for (BaixaTitulo b : listBaixaTitulo) {
                valorTotalBaixa += b.getValor();
                valorTotalJuros += b.getVrJuros();
            }

            // These keys match the ones the BaixaTitulo variant writes, so a model uses the same
            // tokens whatever the number of baixas.
            tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(valorTotalBaixa, 2));
            tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(valorTotalBaixa));
            tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(valorTotalJuros, 2));
            tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(valorTotalJuros));
            
        }
    }


    /**
     * Utilizado para Usar a mesma janela para outro tipo de tela. Basta passar
     * o GrupoDeBaixa.
     *
     * @param grupoDeBaixa
     */
    public EmitirReciboFrame(GrupoDeBaixa grupoDeBaixa) throws FrameDependenceException {
        this();
        afterShow();
        setTokensMapValue(grupoDeBaixa);
        // The company comes from the group itself, not from one of its titles.
        setTokensEmpresa(grupoDeBaixa.getEmpresa());

    }

    /**
     * Utilizado para Usar a mesma janela para outro tipo de tela. Basta passar
     * o BaixaTitulo.
     *
     * @param baixa
     */
    public EmitirReciboFrame(BaixaTitulo baixa) throws FrameDependenceException {
        this();
        afterShow();
        setTokensMapValue(baixa);
        // The company is taken from the paid title's company.
        setTokensEmpresa(baixa.getTitulo().getEmpresa());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();

        try {
            // ModeloRecibo records are loaded and placed in the combo box in the order the lookup
            // returns them.
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getModeloReciboDAO());

            if ((lista != null) && (lista.size() > 0)) {
                DefaultComboBoxModel m = new DefaultComboBoxModel(lista.toArray());
                cmbModeloRecibo.setModel(m);
            } else {
                // This exception is not an ExceptionService, so the catch below lets it pass; it
                // carries a link to the model registration frame.
                throw new FrameDependenceException(new LinkClass(ModeloReciboFrame.class)
                        .setTexto("Primeiro, cadastre os Modelos de Recibos!"));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A failed lookup is logged and rethrown as FrameDependenceException with the service
            // message appended to the text.
            throw new FrameDependenceException("Não foi possível pesquisar os modelos de recibos!"
                    + ex.getMessage());
        }

        
        // With no selection the listener sees a null item and does nothing, and gerarRecibo asks
        // the user to choose a model before printing.
        cmbModeloRecibo.setSelectedIndex(-1);

    }

    /**
     * Scans the title and content together, so tokens in either are found; a null title or content
     * counts as empty. Each token is resolved once through getFixedValue, so the map holds values
     * as of this call, including the receipt value as then typed.
     */
    public HashMap getTokensAndValues(ModeloRecibo vo) throws ExceptionService {
        BuildMensagem bm = new BuildMensagem();

        String titulo = (vo.getTitulo() != null) ? new String(vo.getTitulo()) : "";
        String conteudo = (vo.getConteudo() != null) ? new String(vo.getConteudo()) : "";

        Object[] bodyTokens = bm.getReplaceTokens(titulo + conteudo);
        HashMap h = new HashMap();
        for (int i = 0; i < bodyTokens.length; i++) {
            h.put(bodyTokens[i], getFixedValue((String) bodyTokens[i], vo));
        }

        return h;
    }

    private void setTokensNoValuesInTable() throws ExceptionService {
        /* Recupero todos os tokens que estão no modelo do recibo e que não estão 
         * contemplados na lista de tokens tratados com ReciboUtilities e preencho
         * na tabela
         */

        List auxValues = new ArrayList();

        for (Object o : tokensMap.keySet()) {
            String st = (String) o;
            if (!reciboUtilities.containToken(st)) {
                TokenRecibo t = new TokenRecibo(st);
                t.setValor(tokensMap.get(st));
                auxValues.add(t);
            }
        }

        // The table is rebuilt from scratch, so values edited for a previous model are lost on
        // every model change. Each row shown is prefilled with the value already resolved in
        // tokensMap.
        initTblTabelaEValores();
        StandardTableModel m = (StandardTableModel) tblTabelaValores.getModel();
        // Rows are added to a fresh, empty table model.
        m.addRows(auxValues);
    }

    /**
     * Runs for every item event of the combo box, selection and deselection alike, because the
     * listener does not check the event state. Any exception is logged and reported in an error
     * dialog instead of propagating.
     */
    private void cmbModeloReciboItemChanged() {
        try {
            ModeloRecibo vo = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
            /* Verificando se o objeto é nulo evito algum erro no setNull */
            if (vo != null) {
                tokensMap = getTokensAndValues(vo);
                setTokensNoValuesInTable();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Não foi possível ler o modelo de recibo!");
        }
    }

    /**
     * Resolution order: the valor token gives the typed text as displayed, then valorExt gives the
     * typed number in words, then tokensMapValue, then ReciboUtilities with the logged company.
     * The token arrives without the @ marks and is wrapped only for the comparison, which ignores
     * case, so VALOR also matches.
     */
    private Object getFixedValue(String token, ModeloRecibo vo) throws ExceptionService {
        if ("@valor@".equalsIgnoreCase("@" + token + "@")) {
            return txtValorRecibo.getText();
        }

        if ("@valorExt@".equalsIgnoreCase("@" + token + "@")) {
            return DadosPorExtenso.numeroPorExtensoReais(txtValorRecibo.getDouble());
        }

        // Uses containsKey rather than a null check. A key stored with a null value, such as the
        // group's emission date, therefore yields null instead of falling through to
        // ReciboUtilities.
        if (tokensMapValue.containsKey(token)) {
            return tokensMapValue.get(token);
        }

        // Example: a token "juros" set by a baixa constructor is found in tokensMapValue above and
        // never reaches this call.
        return reciboUtilities.getFixedValue(token, vo, StaticObjects.getLogedEmpresa());
    }

    /**
     * Works in two passes whose order matters. First every token is resolved again so the current
     * receipt value is used; then each table row overwrites its token, so what the user typed in
     * the table wins.
     */
    private void completeTokensAndValues() {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMinimumIntegerDigits(1);

        ModeloRecibo modeloRecibo = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();

        // Only existing keys are rewritten, so putting values while iterating over the key set
        // makes no structural change to the HashMap. A token whose lookup fails keeps its old
        // value and is only logged.
        for (Object obj : tokensMap.keySet()) {
            try {
                tokensMap.put(obj, getFixedValue((String) obj, modeloRecibo));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }

        StandardTableModel m = (StandardTableModel) tblTabelaValores.getModel();

        for (Object o : m.getObjects()) {
            TokenRecibo tr = (TokenRecibo) o;
            tokensMap.put(tr.getChave(), tr.getValor());
        }
    }

    private void gerarRecibo() {
        // Needs a selected model; otherwise only an information dialog appears.
        if (cmbModeloRecibo.getSelectedIndex() > -1) {
            try {
                // Must run before getTitulo and getModelo, which read tokensMap.
                completeTokensAndValues();

                HashMap params = new HashMap();
                params.put("TITULO", getTitulo());
                params.put("CONTEUDO", getModelo());
                // The report receives the built title and content as the TITULO and CONTEUDO
                // parameters, together with an empty data list.
                RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jasper",
                        params, 0, new ArrayList());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError("Não foi possível imprimir o recibo.");
            }
        } else {
            ContatoDialogsHelper.showInfo("Selecione um modelo de recibo!");
        }
    }

    private String getModelo() {
        ModeloRecibo mr = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
        BuildMensagem bl = new BuildMensagem();
        return bl.build(new String(mr.getConteudo()), tokensMap);
    }

    private String getTitulo() {
        ModeloRecibo mr = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
        BuildMensagem bl = new BuildMensagem();
        // A null model title is built as an empty string.
        return bl.build((mr.getTitulo() != null) ? new String(mr.getTitulo()) : "", tokensMap);
    }

    private void initTblTabelaEValores() {
        // Installs a new, empty model and column model. It is called from the constructor and
        // again before each refill, which discards every previous row.
        tblTabelaValores.setModel(new TokenReciboTableModel(new ArrayList()));
        tblTabelaValores.setColumnModel(new TokenReciboColumnModel());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel1 = new ContatoLabel();
        cmbModeloRecibo = new ContatoComboBox();
        lblTabelaEValores = new ContatoLabel();
        jPanel1 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        txtValorRecibo = new ContatoDoubleTextField();
        btnGerarRecibo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTabelaValores = new ContatoTable();

        jLabel1.setText("Modelo de Recibo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jLabel1, gridBagConstraints);

        cmbModeloRecibo.setMinimumSize(new java.awt.Dimension(300, 18));
        cmbModeloRecibo.setPreferredSize(new java.awt.Dimension(300, 18));
        // Every item event of the combo box reaches cmbModeloReciboItemChanged, which reloads the
        // tokens for the selected item.
        cmbModeloRecibo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModeloReciboItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(cmbModeloRecibo, gridBagConstraints);

        lblTabelaEValores.setText("Tabela e Valores");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(lblTabelaEValores, gridBagConstraints);

        jPanel1.setMinimumSize(new java.awt.Dimension(100, 120));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 50));

        jLabel3.setText("Valor do Recibo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(txtValorRecibo, gridBagConstraints);

        btnGerarRecibo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarRecibo.setText("Gerar recibo");
        btnGerarRecibo.setMaximumSize(new java.awt.Dimension(120, 23));
        btnGerarRecibo.setMinimumSize(new java.awt.Dimension(135, 20));
        btnGerarRecibo.setPreferredSize(new java.awt.Dimension(135, 20));
        // Clicking the button runs gerarRecibo.
        btnGerarRecibo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarReciboActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(btnGerarRecibo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(425, 297));

        // Designer placeholder with four empty columns; the constructor replaces it at once
        // through initTblTabelaEValores.
        tblTabelaValores.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTabelaValores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void cmbModeloReciboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbModeloReciboItemStateChanged
        cmbModeloReciboItemChanged();
    }//GEN-LAST:event_cmbModeloReciboItemStateChanged

    private void btnGerarReciboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGerarReciboActionPerformed
        gerarRecibo();
    }//GEN-LAST:event_btnGerarReciboActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnGerarRecibo;
    private ContatoComboBox cmbModeloRecibo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel3;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblTabelaEValores;
    private ContatoTable tblTabelaValores;
    private ContatoDoubleTextField txtValorRecibo;
    // End of variables declaration//GEN-END:variables

    public HashMap getTokensMapValue() {
        // Returns the live map itself, so changes made through it affect later lookups in
        // getFixedValue.
        return tokensMapValue;
    }

    public void setTokensMapValue(HashMap tokensMapValue) {
        // Replaces the map entirely. Tokens set earlier by the constructors are dropped unless the
        // new map holds them, and later setTokens calls write into the new map.
        this.tokensMapValue = tokensMapValue;
    }

/**
 * 
 * TOKENS REFERENTES A CLASSE Titulo
 * 
 */
    private void setTokensMapValue(Titulo t) {
        // Reads the person's address, city, state and complement without null checks, so the
        // title's person must have all of them. The identifier is formatted with zero decimals.
        tokensMapValue.put(clearArrobas("@data emissao titulo@"), DateUtil.dateToStr(t.getDataEmissao()));
        tokensMapValue.put(clearArrobas("@valor titulo@"), ContatoFormatUtil.formataNumero(t.getValor(), 2));
        tokensMapValue.put(clearArrobas("@valor titulo ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));
        tokensMapValue.put(clearArrobas("@data vencimento titulo@"), DateUtil.dateToStr(t.getDataVencimento()));
        tokensMapValue.put(clearArrobas("@identificador titulo@"), ContatoFormatUtil.formataNumero(t.getIdentificador(), 0));

        tokensMapValue.put(clearArrobas("@bairro pessoa@"), t.getPessoa().getEndereco().getBairro());
        tokensMapValue.put(clearArrobas("@cep pessoa@"), t.getPessoa().getEndereco().getCep());
        tokensMapValue.put(clearArrobas("@cidade pessoa@"), t.getPessoa().getEndereco().getCidade().getDescricao());
        tokensMapValue.put(clearArrobas("@cnpj pessoa@"), t.getPessoa().getComplemento().getCnpj());
        tokensMapValue.put(clearArrobas("@complemento pessoa@"), t.getPessoa().getEndereco().getComplemento());
        // Email is set only when the person has at least one, taking the first; otherwise the key
        // keeps any earlier value.
        if (t.getPessoa().getComplemento().getEmails() != null
                && t.getPessoa().getComplemento().getEmails().size() > 0) {
            tokensMapValue.put(clearArrobas("@email pessoa@"), ((EmailPessoa) t.getPessoa().getComplemento().getEmails().get(0)).getEmail());
        }
        tokensMapValue.put(clearArrobas("@inscEstadual pessoa@"), t.getPessoa().getComplemento().getInscEst());
        tokensMapValue.put(clearArrobas("@logradouro pessoa@"), t.getPessoa().getEndereco().getLogradouro());
        tokensMapValue.put(clearArrobas("@nome fantasia pessoa@"), t.getPessoa().getNomeFantasia());
        tokensMapValue.put(clearArrobas("@nome pessoa@"), t.getPessoa().getNome());
        tokensMapValue.put(clearArrobas("@numero pessoa@"), t.getPessoa().getEndereco().getNumero());
        tokensMapValue.put(clearArrobas("@site pessoa@"), t.getPessoa().getComplemento().getSite());
        tokensMapValue.put(clearArrobas("@uf pessoa@"), t.getPessoa().getEndereco().getCidade().getUf().getSigla());

        // Number of the own invoice linked through the payment info, or null when there is none or
        // loading it fails.
        tokensMapValue.put(clearArrobas("@num da nota@"), getNumNota(t));
        tokensMapValue.put(clearArrobas("@observacao@"), t.getObservacao());

    }

    /**
     * Seta tokens referentes a GrupoDeBaixa
     * @param g
     */
    private void setTokensMapValue(GrupoDeBaixa g) {
        // Walks every baixa of every payment form. The person comes from the first baixa's title,
        // the amount sums getTotalOperacao and the interest sums getVrJuros.
        Pessoa p = null;
        Double vlrTotal = 0.0;
        Double vlrJuros = 0.0;
        String titulos = "";
        // nrBaixas is counted beforehand, so no separator follows the last identifier; for
        // example, identifiers 10, 11 and 12 give "10, 11, 12".
        int nrBaixas = getQuantidadeBaixas(g.getGrupoDeBaixaFormas());
        int cont = 1;
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            for (Object o : gbf.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                if (p == null) {
                    p = b.getTitulo().getPessoa();
                }
                vlrTotal += b.getTotalOperacao();
                vlrJuros += b.getVrJuros();
                titulos += ContatoFormatUtil.formataNumero(b.getTitulo().getIdentificador(), 0);
                if (cont != nrBaixas) {
                    titulos += ", ";
                }
                cont++;
            }
        }

        // Emission and due dates are stored as null. Because getFixedValue tests containsKey,
        // these tokens resolve to null instead of reaching ReciboUtilities.
        tokensMapValue.put(clearArrobas("@data emissao titulo@"), null);
        tokensMapValue.put(clearArrobas("@data baixa titulo@"), DateUtil.dateToStr(g.getDataLiquidacao()));
        tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(vlrTotal, 2));
        tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(vlrTotal));
        tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(vlrJuros, 2));
        tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(vlrJuros));

        tokensMapValue.put(clearArrobas("@data vencimento titulo@"), null);
        tokensMapValue.put(clearArrobas("@identificador titulo@"), titulos);
        // The payment form is read from the first payment form of the group only, so that list
        // must not be empty.
        tokensMapValue.put(clearArrobas("@forma pagamento@"), getDescricaoFormaPagamento(((GrupoDeBaixaFormas) g.getGrupoDeBaixaFormas().get(0)).getFormaPagamento()));

        // Person email, note number and observation are not set by this variant.
        tokensMapValue.put(clearArrobas("@bairro pessoa@"), p.getEndereco().getBairro());
        tokensMapValue.put(clearArrobas("@cep pessoa@"), p.getEndereco().getCep());
        tokensMapValue.put(clearArrobas("@cidade pessoa@"), p.getEndereco().getCidade().getDescricao());
        tokensMapValue.put(clearArrobas("@cnpj pessoa@"), p.getComplemento().getCnpj());
        tokensMapValue.put(clearArrobas("@complemento pessoa@"), p.getEndereco().getComplemento());
        tokensMapValue.put(clearArrobas("@inscEstadual pessoa@"), p.getComplemento().getInscEst());
        tokensMapValue.put(clearArrobas("@logradouro pessoa@"), p.getEndereco().getLogradouro());
        tokensMapValue.put(clearArrobas("@nome fantasia pessoa@"), p.getNomeFantasia());
        tokensMapValue.put(clearArrobas("@nome pessoa@"), p.getNome());
        tokensMapValue.put(clearArrobas("@numero pessoa@"), p.getEndereco().getNumero());
        tokensMapValue.put(clearArrobas("@site pessoa@"), p.getComplemento().getSite());
        tokensMapValue.put(clearArrobas("@uf pessoa@"), p.getEndereco().getCidade().getUf().getSigla());

    }

    private void setTokensMapValue(BaixaTitulo t) {
        // Title tokens are set first, then the baixa tokens are added. The liquidation date comes
        // from the group that owns the baixa's payment form. The amount here is getValor, while
        // the group variant sums getTotalOperacao.
        setTokensMapValue(t.getTitulo());
        tokensMapValue.put(clearArrobas("@data baixa titulo@"), DateUtil.dateToStr(t.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao()));
        tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(t.getValor(), 2));
        tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));

        tokensMapValue.put(clearArrobas("@forma pagamento@"), getDescricaoFormaPagamento(t.getGrupoDeBaixaFormas().getFormaPagamento()));

        tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(t.getVrJuros(), 2));
        tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getVrJuros()));
    }

    

    /**
     * Seta tokens referentes a Empresa
     * @param emp
     */
    private void setTokensEmpresa(Empresa emp) {
        // Company keys have no "pessoa" suffix, which keeps them apart from the customer keys.
        // Every field is read from the company's person without null checks.
        tokensMapValue.put(clearArrobas("@bairro@"), emp.getPessoa().getEndereco().getBairro());
        tokensMapValue.put(clearArrobas("@cep@"), emp.getPessoa().getEndereco().getCep());
        tokensMapValue.put(clearArrobas("@cidade@"), emp.getPessoa().getEndereco().getCidade().getDescricao());
        tokensMapValue.put(clearArrobas("@cnpj@"), emp.getPessoa().getComplemento().getCnpj());
        tokensMapValue.put(clearArrobas("@complemento@"), emp.getPessoa().getEndereco().getComplemento());
        tokensMapValue.put(clearArrobas("@inscEstadual@"), emp.getPessoa().getComplemento().getInscEst());
        tokensMapValue.put(clearArrobas("@logradouro@"), emp.getPessoa().getEndereco().getLogradouro());
        tokensMapValue.put(clearArrobas("@nomeEmpresa@"), emp.getPessoa().getNome());
        tokensMapValue.put(clearArrobas("@nomeFantasia@"), emp.getPessoa().getNomeFantasia());
        tokensMapValue.put(clearArrobas("@numero@"), emp.getPessoa().getEndereco().getNumero());
        tokensMapValue.put(clearArrobas("@site@"), emp.getPessoa().getComplemento().getSite());
        tokensMapValue.put(clearArrobas("@uf@"), emp.getPessoa().getEndereco().getCidade().getUf().getSigla());
        // The email key is written only when the company has at least one email, so otherwise the
        // email of a company set earlier stays.
        if (emp.getPessoa().getComplemento().getEmails() != null
                && emp.getPessoa().getComplemento().getEmails().size() > 0) {
            tokensMapValue.put(clearArrobas("@email@"), ((EmailPessoa) emp.getPessoa().getComplemento().getEmails().get(0)).getEmail());
        }

    }

    private Object clearArrobas(String texto) {
        // Removes every @. For example, "@valor baixa ext@" becomes "valor baixa ext", the form in
        // which getFixedValue looks tokens up.
        return texto.replaceAll("@", "");
    }

    private String getNumNota(Titulo t) {
        // Returns null when the title has no payment info or no own invoice. The invoice goes
        // through Service.initialize before its number is read, and a failure there is logged and
        // also gives null.
        if (t.getInfPagamentoNfPropria() != null) {
            if (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                try {
                    NotaFiscalPropria n = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
                    Service.initialize(BaseDAO.GENERIC_DAO, n, Integer.valueOf(1));
                    return n.getNumeroNota().toString();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    return null;
                }

            }
        }
        return null;
    }

    public String getDescricaoFormaPagamento(Short formaPagamento) {
        // Maps the stored payment form codes to the lowercase words printed on the receipt. Code 7
        // and any other unlisted code give an empty string, and a null argument throws
        // NullPointerException when the Short is unboxed.
        switch (formaPagamento) {
            case 0:
                return "cheque";
            case 1:
                return "conta bancária";
            case 2:
                return "devolução";
            case 3:
                return "falta de pagamento";
            case 4:
                return "cheque de terceiros";
            case 5:
                return "borderô de cobrança";
            case 6:
                return "antecipado";
            case 8:
                return "renegociação";
            default:
                return "";
        }
    }

    private int getQuantidadeBaixas(List<GrupoDeBaixaFormas> grupoFormas) {
        // Counts the baixas across all payment forms, which gives the last position used when
        // joining identifiers; an empty list gives zero.
        int count = 0;
        for (GrupoDeBaixaFormas gbf : grupoFormas) {
            for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                count++;
            }
        }
        return count;
    }
}

package mentor.gui.frame.inspecaoveicular.cipp;

import com.touchcomp.basementormedia.ImageProviderFact;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Form for one CIPP record, laid out in three tabs. Cadastro holds the inspection order, the
 * client, the vehicle data and the user. Dados Tecnicos holds certificate numbers, dates, the
 * cancellation, the people involved, the equipment type and the report process. Imagens holds
 * twelve photo slots. Every event handler wired in initComponents is a method of this class.
 */
public class CippFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass {

    /**
     * Declared in alphabetical order, not screen order. Each field is null until initComponents
     * assigns it, so nothing may touch these components before that method has run.
     */
    private ContatoButton btnLimparFoto1;
    private ContatoButton btnLimparImagem10;
    private ContatoButton btnLimparImagem11;
    private ContatoButton btnLimparImagem12;
    private ContatoButton btnLimparImagem2;
    private ContatoButton btnLimparImagem3;
    private ContatoButton btnLimparImagem4;
    private ContatoButton btnLimparImagem5;
    private ContatoButton btnLimparImagem6;
    private ContatoButton btnLimparImagem7;
    private ContatoButton btnLimparImagem8;
    private ContatoButton btnLimparImagem9;
    private ContatoButton btnProcurarFoto1;
    private ContatoButton btnProcurarImagem10;
    private ContatoButton btnProcurarImagem11;
    private ContatoButton btnProcurarImagem12;
    private ContatoButton btnProcurarImagem2;
    private ContatoButton btnProcurarImagem3;
    private ContatoButton btnProcurarImagem4;
    private ContatoButton btnProcurarImagem5;
    private ContatoButton btnProcurarImagem6;
    private ContatoButton btnProcurarImagem7;
    private ContatoButton btnProcurarImagem8;
    private ContatoButton btnProcurarImagem9;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoCheckBox chkPrimeiraInspecao;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane10;
    private ContatoScrollPane contatoScrollPane11;
    private ContatoScrollPane contatoScrollPane12;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoScrollPane contatoScrollPane3;
    private ContatoScrollPane contatoScrollPane4;
    private ContatoScrollPane contatoScrollPane5;
    private ContatoScrollPane contatoScrollPane6;
    private ContatoScrollPane contatoScrollPane7;
    private ContatoScrollPane contatoScrollPane8;
    private ContatoScrollPane contatoScrollPane9;
    /**
     * Holds the Sim and Não radio buttons of the Cancelado frame, so selecting one clears the
     * other.
     */
    private ContatoButtonGroup groupCancelado;

    /**
     * Builds the whole form. Every component is constructed first and configured afterwards. Later
     * steps add components into panels created earlier, and a field used before its constructor
     * call would throw NullPointerException. In both tabbed panes the tab indexes follow the order
     * of the addTab calls, so reordering those calls changes which index each tab has.
     */
    private void initComponents() {
        // groupTipoEquipamentp gets no default selection, so the form starts with no equipment
        // type chosen. Once the user picks one, clicking alone can never return the group to no
        // selection.
        groupCancelado = new ContatoButtonGroup();
        groupTipoEquipamentp = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        pnlPainelPrincipal = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtEspecieVeiculo = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtCorVeiculo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtAnoFabricacaoVeiculo = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtCatPotCil = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtNumeroEixos = new ContatoShortTextField();
        contatoLabel15 = new ContatoLabel();
        txtRenavam = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        txtCmt = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtMarcaModeloVeiculo = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        txtCombustivelVeiculo = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtChassi = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        txtPbt = new ContatoDoubleTextField();
        txtPeso = new ContatoDoubleTextField();
        txtLotacao = new ContatoTextField();
        txtPlaca = new ContatoTextField();
        contatoLabel40 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel3 = new ContatoPanel();
        txtCippAnterior = new ContatoLongTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        chkPrimeiraInspecao = new ContatoCheckBox();
        contatoLabel20 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbSimCancelado = new ContatoRadioButton();
        rdbNaoCancelado = new ContatoRadioButton();
        contatoLabel11 = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        contatoLabel21 = new ContatoLabel();
        txtDataConstrucao = new ContatoDateTextField();
        contatoLabel22 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel25 = new ContatoLabel();
        txtNrCertificado = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        txtDataCertificado = new ContatoDateTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtProdutosTransportados = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtDataProxInspecao = new ContatoDateTextField();
        contatoLabel31 = new ContatoLabel();
        txtNrCIPP = new ContatoLongTextField();
        contatoLabel32 = new ContatoLabel();
        txtNrLacre = new ContatoLongTextField();
        contatoLabel34 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel35 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbTanqueCarga = new ContatoRadioButton();
        rdbTanqueComboio = new ContatoRadioButton();
        rdbCacambaVasculant = new ContatoRadioButton();
        rdbCacambaIntercabivel = new ContatoRadioButton();
        rdbCarroceriaAberta = new ContatoRadioButton();
        rdbContetor = new ContatoRadioButton();
        rdbCarroceriaFechada = new ContatoRadioButton();
        rdbTanqueRodPressao = new ContatoRadioButton();
        rdbTanqueSilo = new ContatoRadioButton();
        txtNrCiv = new ContatoTextField();
        contatoLabel36 = new ContatoLabel();
        txtDataInspecao = new ContatoDateTextField();
        pnlFabricante = new AutoCompleteSearchEntityFrame();
        pnlDescontaminador = new AutoCompleteSearchEntityFrame();
        contatoLabel38 = new ContatoLabel();
        txtNrEquipamento = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        txtAplicador = new ContatoTextField();
        contatoPanel24 = new ContatoPanel();
        contatoLabel41 = new ContatoLabel();
        txtNrOIAPP = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        txtNrLiv = new ContatoTextField();
        contatoLabel43 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObervacoes = new ContatoTextArea();
        contatoPanel25 = new ContatoPanel();
        txtProcesso = new ContatoTextField();
        txtRevisao = new ContatoTextField();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlImagem = new ContatoPanel();
        pnlImagens = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        txtPathImagem1 = new ContatoTextField();
        btnProcurarFoto1 = new ContatoButton();
        btnLimparFoto1 = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfoto1 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        jPanel7 = new ContatoPanel();
        txtPathImagem2 = new ContatoTextField();
        btnProcurarImagem2 = new ContatoButton();
        btnLimparImagem2 = new ContatoButton();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfoto2 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        jPanel8 = new ContatoPanel();
        txtPathImagem3 = new ContatoTextField();
        btnProcurarImagem3 = new ContatoButton();
        btnLimparImagem3 = new ContatoButton();
        contatoScrollPane3 = new ContatoScrollPane();
        lblfoto3 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        jPanel9 = new ContatoPanel();
        txtPathImagem4 = new ContatoTextField();
        btnProcurarImagem4 = new ContatoButton();
        btnLimparImagem4 = new ContatoButton();
        contatoScrollPane4 = new ContatoScrollPane();
        lblfoto4 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        jPanel10 = new ContatoPanel();
        txtPathImagem5 = new ContatoTextField();
        btnProcurarImagem5 = new ContatoButton();
        btnLimparImagem5 = new ContatoButton();
        contatoScrollPane5 = new ContatoScrollPane();
        lblfoto5 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        jPanel11 = new ContatoPanel();
        txtPathImagem6 = new ContatoTextField();
        btnProcurarImagem6 = new ContatoButton();
        btnLimparImagem6 = new ContatoButton();
        contatoScrollPane6 = new ContatoScrollPane();
        lblfoto6 = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        jPanel12 = new ContatoPanel();
        txtPathImagem7 = new ContatoTextField();
        btnProcurarImagem7 = new ContatoButton();
        btnLimparImagem7 = new ContatoButton();
        contatoScrollPane7 = new ContatoScrollPane();
        lblfoto7 = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        jPanel13 = new ContatoPanel();
        txtPathImagem8 = new ContatoTextField();
        btnProcurarImagem8 = new ContatoButton();
        btnLimparImagem8 = new ContatoButton();
        contatoScrollPane8 = new ContatoScrollPane();
        lblfoto8 = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        jPanel14 = new ContatoPanel();
        txtPathImagem9 = new ContatoTextField();
        btnProcurarImagem9 = new ContatoButton();
        btnLimparImagem9 = new ContatoButton();
        contatoScrollPane9 = new ContatoScrollPane();
        lblfoto9 = new ContatoLabel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        jPanel15 = new ContatoPanel();
        txtPathImagem10 = new ContatoTextField();
        btnProcurarImagem10 = new ContatoButton();
        btnLimparImagem10 = new ContatoButton();
        contatoScrollPane10 = new ContatoScrollPane();
        lblfoto10 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        jPanel16 = new ContatoPanel();
        txtPathImagem11 = new ContatoTextField();
        btnProcurarImagem11 = new ContatoButton();
        btnLimparImagem11 = new ContatoButton();
        contatoScrollPane11 = new ContatoScrollPane();
        lblfoto11 = new ContatoLabel();
        contatoPanel21 = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        jPanel17 = new ContatoPanel();
        txtPathImagem12 = new ContatoTextField();
        btnProcurarImagem12 = new ContatoButton();
        btnLimparImagem12 = new ContatoButton();
        contatoScrollPane12 = new ContatoScrollPane();
        lblfoto12 = new ContatoLabel();
        contatoPanel23 = new ContatoPanel();

        // The outer grid has two rows: the header in row 0 and the tabbed pane in row 1, which
        // takes all the spare space.
        setLayout(new GridBagLayout());

        // A fresh GridBagConstraints for every add keeps values set for one component (gridwidth,
        // weights, insets) from carrying over to the next. gridx and gridy are left RELATIVE here,
        // and as the first component added the header lands in the first cell of row 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(cabecalho, gridBagConstraints);

        // Cadastro tab rows: row 1 holds the inspection order search, rows 3 and 4 hold the client
        // name and the CNPJ/CPF, row 5 holds the vehicle frame, and rows 6 and 7 hold the user.
        // Nothing is placed in rows 0 and 2, so GridBagLayout gives them no height.
        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // setDocument replaces the field's text model, which drops any text already in the field.
        // It must therefore run before anything fills the field.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        // The CNPJ sits in column 5 under its label, after the client name's span of columns 0 to
        // 2, so both share row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        // The vehicle data frame has its minimum and preferred size both at 600x360. Its
        // constraints in the Cadastro grid have no fill, so it stays at that size. Inside it, each
        // label sits on an even row with its field on the next odd row, in two columns, rows 0 to
        // 13, with the button in row 14. Labels carry a 3-pixel top inset to separate them from
        // the field above. No row has a vertical weight, so when the rows need less than 360
        // pixels the grid is centred vertically inside the frame.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 360));
        contatoPanel2.setPreferredSize(new Dimension(600, 360));
        // The doubled backslash in this literal displays as a single backslash. This label and
        // contatoLabel6 keep RELATIVE grid positions, so their cells depend on the order of the
        // add calls. Moving either add call moves the label.
        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCatPotCil, gridBagConstraints);

        contatoLabel10.setText("Lotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtRenavam, gridBagConstraints);

        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMarcaModeloVeiculo, gridBagConstraints);

        contatoLabel9.setText("Chassi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only horizontal weight in the vehicle frame. Spare width goes to column 1,
        // and with FIRST_LINE_START anchors both columns stay packed at the left instead of the
        // grid being centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        // GridBagLayout ignores the maximum size and lays a component out at its preferred size
        // while space allows. The text and icon therefore decide this button's size, and the
        // 120x30 minimum only matters when the frame is too small for the preferred layout.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        // Row 14, under the Placa field in column 1, is the last row of the vehicle frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();

        txtPeso.setReadOnly();

        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints);

        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        txtPlaca.setMinimumSize(new Dimension(120, 18));
        txtPlaca.setPreferredSize(new Dimension(120, 18));
        txtPlaca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPlaca, gridBagConstraints);

        contatoLabel40.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel40, gridBagConstraints);

        // The 9-column span with weightx 1 gives the Cadastro grid a horizontal weight. Spare
        // width goes into these columns rather than centring the whole grid in the tab, so
        // everything stays at the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only vertical weight in the Cadastro tab. The last row takes all spare
        // height, so the rows above stay at the top instead of being centred vertically.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The 5-pixel top and bottom insets separate the order search in row 1 from the tab's edge
        // and from the client row below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        // Tab index 0 of pnlPainelPrincipal.
        pnlPainelPrincipal.addTab("Cadastro", contatoPanel1);

        txtPbt.setReadOnly();
        // Dados Tecnicos rows are as follows. Rows 0 and 1 hold Nr CIPP (columns 0-1), Nr. RPS
        // (2-4), Nr. NFSe RPS (5), Nr CIV (6), Nr Li (7-8) and Nr. OIA-PP (9). Rows 2 to 5 hold
        // the Cancelado frame, the Primeira Inspeção check box and Nr Equipamento. Rows 5 and 6
        // hold Data Cancelamento, and rows 7 and 8 hold Motivo Cancelamento. Rows 9 and 10 hold
        // the dates: Inspeção (0-2), Emissão (3-4), Construção (5), Prox. Inspeção (6) and
        // Vencimento (7 on). Rows 11 and 12 hold Aplicador (0-6) and Produtos Transportados (7
        // on). Rows 13 and 14 hold Nr Certificado (0-2), Data Certificado (3), Nr Lacre (5) and
        // CIPP Anterior (6). Rows 15 and 16 hold Observações. Then come Inspetor in rows 17-18,
        // Engenheiro in rows 19-20, Tipo Equipamento in row 21, Fabricante in rows 22-23,
        // Descontaminador in rows 24-25 and the process panel in row 26. Full-width rows use spans
        // of 28 to 40 columns so that they cover every field column, 0 to 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCippAnterior, gridBagConstraints);

        contatoLabel17.setText("CIPP Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Nr Equipamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        chkPrimeiraInspecao.setText("Primeira Inspeção");
        // An ActionEvent fires only on a user click or a doClick call. Calling setSelected from
        // code does not fire it, so code that sets this box has to carry out whatever
        // chkPrimeiraInspecaoActionPerformed would do.
        chkPrimeiraInspecao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkPrimeiraInspecaoActionPerformed(evt);
            }
        });
        // Spans rows 3 to 5 in column 5, beside the Cancelado frame. The 14-pixel top inset lowers
        // the box within that span.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(14, 5, 0, 0);
        contatoPanel3.add(chkPrimeiraInspecao, gridBagConstraints);

        contatoLabel20.setText("Nr CIV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        // The Cancelado frame is fixed at 200x60 for minimum and preferred size, and spans columns
        // 0 to 4 and rows 2 to 4 of the tab.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Cancelado"));
        contatoPanel4.setMinimumSize(new Dimension(200, 60));
        contatoPanel4.setPreferredSize(new Dimension(200, 60));
        // Sim and Não both keep default constraints, so GridBagLayout puts them side by side in
        // one row in the order they are added, with Não 5 pixels to the right.
        groupCancelado.add(rdbSimCancelado);
        rdbSimCancelado.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbSimCancelado, gridBagConstraints);

        groupCancelado.add(rdbNaoCancelado);
        // The form starts with Não selected. Because both buttons share groupCancelado, clicks
        // alone never leave both unselected.
        rdbNaoCancelado.setSelected(true);
        rdbNaoCancelado.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(rdbNaoCancelado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoLabel11.setText("Data Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataCancelamento, gridBagConstraints);

        contatoLabel21.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        // Fires on every loss of focus, whether or not the date was changed.
        txtDataConstrucao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataConstrucaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataConstrucao, gridBagConstraints);

        contatoLabel22.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        contatoLabel23.setText("Data Construção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel23, gridBagConstraints);

        contatoLabel24.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataVencimento, gridBagConstraints);

        contatoLabel25.setText("Nr Certificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel25, gridBagConstraints);

        txtNrCertificado.setMinimumSize(new Dimension(80, 18));
        txtNrCertificado.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCertificado, gridBagConstraints);

        contatoLabel26.setText("Data Certificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtDataCertificado, gridBagConstraints);

        contatoLabel28.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Produtos Transportados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel29, gridBagConstraints);

        txtProdutosTransportados.setMinimumSize(new Dimension(350, 18));
        txtProdutosTransportados.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtProdutosTransportados, gridBagConstraints);

        contatoLabel30.setText("Prox. Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataProxInspecao, gridBagConstraints);

        contatoLabel31.setText("Nr CIPP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel31, gridBagConstraints);

        txtNrCIPP.setMinimumSize(new Dimension(90, 18));
        txtNrCIPP.setPreferredSize(new Dimension(90, 18));
        txtNrCIPP.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCIPP, gridBagConstraints);

        contatoLabel32.setText("Nr Lacre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel32, gridBagConstraints);

        txtPbt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrLacre, gridBagConstraints);

        contatoLabel34.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlInspetor, gridBagConstraints);

        contatoLabel35.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlEngenheiro, gridBagConstraints);

        // The Tipo Equipamento frame is fixed at 500x85 and holds nine mutually exclusive radio
        // buttons in three columns and three rows. Tanque de Carga, Caçamba Intercambiavel and
        // Contetor keep RELATIVE positions, so their cells depend on the add order. The other six
        // have fixed cells in rows 1 and 2.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo Equipamento"));
        contatoPanel5.setMinimumSize(new Dimension(500, 85));
        contatoPanel5.setPreferredSize(new Dimension(500, 85));
        groupTipoEquipamentp.add(rdbTanqueCarga);
        rdbTanqueCarga.setText("Tanque de Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbTanqueCarga, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueComboio);
        rdbTanqueComboio.setText("Tanque de Comboio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbTanqueComboio, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCacambaVasculant);
        rdbCacambaVasculant.setText("Caçamba Basculante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbCacambaVasculant, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCacambaIntercabivel);
        rdbCacambaIntercabivel.setText("Caçamba Intercambiavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCacambaIntercabivel, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCarroceriaAberta);
        rdbCarroceriaAberta.setText("Carroceria Aberta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCarroceriaAberta, gridBagConstraints);

        groupTipoEquipamentp.add(rdbContetor);
        rdbContetor.setText("Contetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbContetor, gridBagConstraints);

        groupTipoEquipamentp.add(rdbCarroceriaFechada);
        rdbCarroceriaFechada.setText("Carroceria Fechada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbCarroceriaFechada, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueRodPressao);
        rdbTanqueRodPressao.setText("Tanque Rod Sob Pressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbTanqueRodPressao, gridBagConstraints);

        groupTipoEquipamentp.add(rdbTanqueSilo);
        rdbTanqueSilo.setText("Tanque Silo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only weighted cell in the frame. Spare width and height go to its column and
        // row, which keeps all nine buttons packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbTanqueSilo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        txtNrCiv.setMinimumSize(new Dimension(90, 18));
        txtNrCiv.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrCiv, gridBagConstraints);

        contatoLabel36.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlDescontaminador, gridBagConstraints);

        contatoLabel38.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel38, gridBagConstraints);

        // Together with the process panel at the bottom, this is one of only two horizontal
        // weights on the tab. Spare width is shared between their columns rather than centring the
        // grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrEquipamento, gridBagConstraints);

        contatoLabel33.setText("Aplicador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel33, gridBagConstraints);

        txtAplicador.setMinimumSize(new Dimension(350, 18));
        txtAplicador.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtAplicador, gridBagConstraints);
        contatoPanel3.add(contatoPanel24, new GridBagConstraints());

        contatoLabel41.setText("Nr. RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel41, gridBagConstraints);

        txtNrOIAPP.setMinimumSize(new Dimension(90, 18));
        txtNrOIAPP.setPreferredSize(new Dimension(90, 18));
        txtNrOIAPP.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrOIAPP, gridBagConstraints);

        contatoLabel42.setText("Nr Li");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel42, gridBagConstraints);

        txtNumeroRPS.setMinimumSize(new Dimension(90, 18));
        txtNumeroRPS.setPreferredSize(new Dimension(90, 18));
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroRPS, gridBagConstraints);

        txtNrLiv.setMinimumSize(new Dimension(90, 18));
        txtNrLiv.setPreferredSize(new Dimension(90, 18));
        txtNrLiv.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNrLiv, gridBagConstraints);

        contatoLabel43.setText("Nr. OIA-PP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel43, gridBagConstraints);

        contatoLabel44.setText("Descontaminador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel44, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(870, 40));
        jScrollPane1.setPreferredSize(new Dimension(870, 40));
        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        // An explicit preferred size overrides the size that setRows(5) and setColumns(20) would
        // produce. The area stays 700x40 whatever text it holds, and the scroll pane lays it out
        // at that size. The same applies to txtObervacoes below.
        txtMotivoCancelamento.setMinimumSize(new Dimension(700, 40));
        txtMotivoCancelamento.setPreferredSize(new Dimension(700, 40));
        jScrollPane1.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(870, 40));
        jScrollPane2.setPreferredSize(new Dimension(870, 40));
        txtObervacoes.setColumns(20);
        txtObervacoes.setRows(5);
        txtObervacoes.setMinimumSize(new Dimension(700, 40));
        txtObervacoes.setPreferredSize(new Dimension(700, 40));
        jScrollPane2.setViewportView(txtObervacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        // Process and revision are read-only and sit side by side. txtProcesso spans columns 0 to
        // 2 and txtRevisao is in column 4 with a 5-pixel gap. No component is placed in column 3.
        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Processo/Revisão do Relatório"));
        txtProcesso.setMinimumSize(new Dimension(500, 18));
        txtProcesso.setPreferredSize(new Dimension(500, 18));
        txtProcesso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(txtProcesso, gridBagConstraints);

        txtRevisao.setMinimumSize(new Dimension(150, 18));
        txtRevisao.setPreferredSize(new Dimension(150, 18));
        txtRevisao.setReadOnly();
        // A text field fires ActionEvent when Enter is pressed while it has focus, and only then.
        txtRevisao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRevisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel25.add(txtRevisao, gridBagConstraints);

        // The bottom row carries both weights at 1. It takes all the spare width and height of the
        // tab, so every row above stays packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(contatoPanel25, gridBagConstraints);

        // At 25 pixels this field is taller than the 18-pixel fields in the same row, so row 1 is
        // 25 pixels high.
        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        // Tab index 1 of pnlPainelPrincipal.
        pnlPainelPrincipal.addTab("Dados Tecnicos", contatoPanel3);

        // Each of the twelve photo tabs uses one layout. A 615x200 panel holds the path field at
        // (0,1), Procurar at (1,1) and Limpar at (9,1), with a scroll pane showing the preview
        // label from row 2 down. Every slot has its own fields and handlers, so a change to one
        // slot has to be repeated in the other eleven.
        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));
        // Not editable and disabled: the path can only be set from code, and the field can neither
        // take focus nor have its text selected.
        txtPathImagem1.setEditable(false);
        txtPathImagem1.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem1.setEnabled(false);
        txtPathImagem1.setMinimumSize(new Dimension(400, 18));
        txtPathImagem1.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagem1, gridBagConstraints);

        btnProcurarFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto1.setText("Procurar");
        btnProcurarFoto1.setToolTipText("Clique para procurar");
        btnProcurarFoto1.setMinimumSize(new Dimension(120, 20));
        btnProcurarFoto1.setPreferredSize(new Dimension(120, 20));
        btnProcurarFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarFoto1, gridBagConstraints);

        btnLimparFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto1.setText("Limpar");
        btnLimparFoto1.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto1.setMinimumSize(new Dimension(100, 20));
        btnLimparFoto1.setPreferredSize(new Dimension(100, 20));
        btnLimparFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparFoto1ActionPerformed(evt);
            }
        });
        // No component is placed in columns 2 to 8, so GridBagLayout gives them no width and
        // Limpar sits right after Procurar. weightx 1 sends this row's spare width to column 9,
        // which keeps all three controls at the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparFoto1, gridBagConstraints);

        // A titled border with an empty title draws a frame with no caption. Inside the scroll
        // pane the viewport sizes the label from its preferred size, at least 300x400, and shows
        // scroll bars when the visible area is smaller. The viewport does not consult the 10x15
        // minimum and maximum.
        lblfoto1.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto1.setMaximumSize(new Dimension(10, 15));
        lblfoto1.setMinimumSize(new Dimension(10, 15));
        lblfoto1.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfoto1);

        // Starts at row 2 and spans 12 columns and 16 rows. With fill BOTH and both weights at 1,
        // the preview takes all the space under the button row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(contatoScrollPane1, gridBagConstraints);

        // The wrapper adds a 5-pixel top and left margin. fill BOTH with both weights at 1 lets
        // jPanel6 grow with the tab beyond its 615x200 preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(jPanel6, gridBagConstraints);

        // Tab index 0 of pnlImagens. Foto n is index n-1.
        pnlImagens.addTab("Foto 1", contatoPanel7);

        // Foto 2 to Foto 12 repeat the Foto 1 layout setting for setting. Only the numbers in the
        // panel, field, button, label and handler names change.
        jPanel7.setMinimumSize(new Dimension(615, 200));
        jPanel7.setPreferredSize(new Dimension(615, 200));
        txtPathImagem2.setEditable(false);
        txtPathImagem2.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem2.setEnabled(false);
        txtPathImagem2.setMinimumSize(new Dimension(400, 18));
        txtPathImagem2.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(txtPathImagem2, gridBagConstraints);

        btnProcurarImagem2.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem2.setText("Procurar");
        btnProcurarImagem2.setToolTipText("Clique para procurar");
        btnProcurarImagem2.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem2.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnProcurarImagem2, gridBagConstraints);

        btnLimparImagem2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem2.setText("Limpar");
        btnLimparImagem2.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem2.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem2.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel7.add(btnLimparImagem2, gridBagConstraints);

        lblfoto2.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto2.setMaximumSize(new Dimension(10, 15));
        lblfoto2.setMinimumSize(new Dimension(10, 15));
        lblfoto2.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane2.setViewportView(lblfoto2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(contatoScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(jPanel7, gridBagConstraints);

        pnlImagens.addTab("Foto 2", contatoPanel8);

        jPanel8.setMinimumSize(new Dimension(615, 200));
        jPanel8.setPreferredSize(new Dimension(615, 200));
        txtPathImagem3.setEditable(false);
        txtPathImagem3.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem3.setEnabled(false);
        txtPathImagem3.setMinimumSize(new Dimension(400, 18));
        txtPathImagem3.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(txtPathImagem3, gridBagConstraints);

        btnProcurarImagem3.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem3.setText("Procurar");
        btnProcurarImagem3.setToolTipText("Clique para procurar");
        btnProcurarImagem3.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem3.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnProcurarImagem3, gridBagConstraints);

        btnLimparImagem3.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem3.setText("Limpar");
        btnLimparImagem3.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem3.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem3.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel8.add(btnLimparImagem3, gridBagConstraints);

        lblfoto3.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto3.setMaximumSize(new Dimension(10, 15));
        lblfoto3.setMinimumSize(new Dimension(10, 15));
        lblfoto3.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane3.setViewportView(lblfoto3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel8.add(contatoScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(jPanel8, gridBagConstraints);

        pnlImagens.addTab("Foto 3", contatoPanel9);

        jPanel9.setMinimumSize(new Dimension(615, 200));
        jPanel9.setPreferredSize(new Dimension(615, 200));
        txtPathImagem4.setEditable(false);
        txtPathImagem4.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem4.setEnabled(false);
        txtPathImagem4.setMinimumSize(new Dimension(400, 18));
        txtPathImagem4.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(txtPathImagem4, gridBagConstraints);

        btnProcurarImagem4.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem4.setText("Procurar");
        btnProcurarImagem4.setToolTipText("Clique para procurar");
        btnProcurarImagem4.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem4.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnProcurarImagem4, gridBagConstraints);

        btnLimparImagem4.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem4.setText("Limpar");
        btnLimparImagem4.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem4.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem4.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel9.add(btnLimparImagem4, gridBagConstraints);

        lblfoto4.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto4.setMaximumSize(new Dimension(10, 15));
        lblfoto4.setMinimumSize(new Dimension(10, 15));
        lblfoto4.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane4.setViewportView(lblfoto4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel9.add(contatoScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(jPanel9, gridBagConstraints);

        pnlImagens.addTab("Foto 4", contatoPanel10);

        jPanel10.setMinimumSize(new Dimension(615, 200));
        jPanel10.setPreferredSize(new Dimension(615, 200));
        txtPathImagem5.setEditable(false);
        txtPathImagem5.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem5.setEnabled(false);
        txtPathImagem5.setMinimumSize(new Dimension(400, 18));
        txtPathImagem5.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(txtPathImagem5, gridBagConstraints);

        btnProcurarImagem5.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem5.setText("Procurar");
        btnProcurarImagem5.setToolTipText("Clique para procurar");
        btnProcurarImagem5.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem5.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(btnProcurarImagem5, gridBagConstraints);

        btnLimparImagem5.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem5.setText("Limpar");
        btnLimparImagem5.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem5.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem5.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel10.add(btnLimparImagem5, gridBagConstraints);

        lblfoto5.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto5.setMaximumSize(new Dimension(10, 15));
        lblfoto5.setMinimumSize(new Dimension(10, 15));
        lblfoto5.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane5.setViewportView(lblfoto5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel10.add(contatoScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(jPanel10, gridBagConstraints);

        pnlImagens.addTab("Foto 5", contatoPanel11);

        jPanel11.setMinimumSize(new Dimension(615, 200));
        jPanel11.setPreferredSize(new Dimension(615, 200));
        txtPathImagem6.setEditable(false);
        txtPathImagem6.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem6.setEnabled(false);
        txtPathImagem6.setMinimumSize(new Dimension(400, 18));
        txtPathImagem6.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(txtPathImagem6, gridBagConstraints);

        btnProcurarImagem6.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem6.setText("Procurar");
        btnProcurarImagem6.setToolTipText("Clique para procurar");
        btnProcurarImagem6.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem6.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(btnProcurarImagem6, gridBagConstraints);

        btnLimparImagem6.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem6.setText("Limpar");
        btnLimparImagem6.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem6.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem6.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel11.add(btnLimparImagem6, gridBagConstraints);

        lblfoto6.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto6.setMaximumSize(new Dimension(10, 15));
        lblfoto6.setMinimumSize(new Dimension(10, 15));
        lblfoto6.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane6.setViewportView(lblfoto6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel11.add(contatoScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(jPanel11, gridBagConstraints);
        contatoPanel12.add(contatoPanel13, new GridBagConstraints());

        pnlImagens.addTab("Foto 6", contatoPanel12);

        jPanel12.setMinimumSize(new Dimension(615, 200));
        jPanel12.setPreferredSize(new Dimension(615, 200));
        txtPathImagem7.setEditable(false);
        txtPathImagem7.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem7.setEnabled(false);
        txtPathImagem7.setMinimumSize(new Dimension(400, 18));
        txtPathImagem7.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(txtPathImagem7, gridBagConstraints);

        btnProcurarImagem7.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem7.setText("Procurar");
        btnProcurarImagem7.setToolTipText("Clique para procurar");
        btnProcurarImagem7.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem7.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(btnProcurarImagem7, gridBagConstraints);

        btnLimparImagem7.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem7.setText("Limpar");
        btnLimparImagem7.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem7.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem7.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel12.add(btnLimparImagem7, gridBagConstraints);

        lblfoto7.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto7.setMaximumSize(new Dimension(10, 15));
        lblfoto7.setMinimumSize(new Dimension(10, 15));
        lblfoto7.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane7.setViewportView(lblfoto7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel12.add(contatoScrollPane7, gridBagConstraints);

        // Unlike the other photo tabs, Foto 7 is the jPanel12 panel itself rather than a wrapper
        // holding it. It therefore has no 5-pixel margin and takes the tab's size directly.
        pnlImagens.addTab("Foto 7", jPanel12);

        jPanel13.setMinimumSize(new Dimension(615, 200));
        jPanel13.setPreferredSize(new Dimension(615, 200));
        txtPathImagem8.setEditable(false);
        txtPathImagem8.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem8.setEnabled(false);
        txtPathImagem8.setMinimumSize(new Dimension(400, 18));
        txtPathImagem8.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(txtPathImagem8, gridBagConstraints);

        btnProcurarImagem8.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem8.setText("Procurar");
        btnProcurarImagem8.setToolTipText("Clique para procurar");
        btnProcurarImagem8.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem8.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(btnProcurarImagem8, gridBagConstraints);

        btnLimparImagem8.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem8.setText("Limpar");
        btnLimparImagem8.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem8.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem8.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel13.add(btnLimparImagem8, gridBagConstraints);

        lblfoto8.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto8.setMaximumSize(new Dimension(10, 15));
        lblfoto8.setMinimumSize(new Dimension(10, 15));
        lblfoto8.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane8.setViewportView(lblfoto8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel13.add(contatoScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel14.add(jPanel13, gridBagConstraints);
        contatoPanel14.add(contatoPanel15, new GridBagConstraints());

        pnlImagens.addTab("Foto 8", contatoPanel14);

        jPanel14.setMinimumSize(new Dimension(615, 200));
        jPanel14.setPreferredSize(new Dimension(615, 200));
        txtPathImagem9.setEditable(false);
        txtPathImagem9.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem9.setEnabled(false);
        txtPathImagem9.setMinimumSize(new Dimension(400, 18));
        txtPathImagem9.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(txtPathImagem9, gridBagConstraints);

        btnProcurarImagem9.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem9.setText("Procurar");
        btnProcurarImagem9.setToolTipText("Clique para procurar");
        btnProcurarImagem9.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem9.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(btnProcurarImagem9, gridBagConstraints);

        btnLimparImagem9.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem9.setText("Limpar");
        btnLimparImagem9.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem9.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem9.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel14.add(btnLimparImagem9, gridBagConstraints);

        lblfoto9.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto9.setMaximumSize(new Dimension(10, 15));
        lblfoto9.setMinimumSize(new Dimension(10, 15));
        lblfoto9.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane9.setViewportView(lblfoto9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel14.add(contatoScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(jPanel14, gridBagConstraints);
        contatoPanel16.add(contatoPanel17, new GridBagConstraints());

        pnlImagens.addTab("Foto 9", contatoPanel16);

        jPanel15.setMinimumSize(new Dimension(615, 200));
        jPanel15.setPreferredSize(new Dimension(615, 200));
        txtPathImagem10.setEditable(false);
        txtPathImagem10.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem10.setEnabled(false);
        txtPathImagem10.setMinimumSize(new Dimension(400, 18));
        txtPathImagem10.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(txtPathImagem10, gridBagConstraints);

        btnProcurarImagem10.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem10.setText("Procurar");
        btnProcurarImagem10.setToolTipText("Clique para procurar");
        btnProcurarImagem10.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem10.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(btnProcurarImagem10, gridBagConstraints);

        btnLimparImagem10.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem10.setText("Limpar");
        btnLimparImagem10.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem10.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem10.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel15.add(btnLimparImagem10, gridBagConstraints);

        lblfoto10.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto10.setMaximumSize(new Dimension(10, 15));
        lblfoto10.setMinimumSize(new Dimension(10, 15));
        lblfoto10.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane10.setViewportView(lblfoto10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel15.add(contatoScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel18.add(jPanel15, gridBagConstraints);
        contatoPanel18.add(contatoPanel19, new GridBagConstraints());

        pnlImagens.addTab("Foto 10", contatoPanel18);

        jPanel16.setMinimumSize(new Dimension(615, 200));
        jPanel16.setPreferredSize(new Dimension(615, 200));
        txtPathImagem11.setEditable(false);
        txtPathImagem11.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem11.setEnabled(false);
        txtPathImagem11.setMinimumSize(new Dimension(400, 18));
        txtPathImagem11.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(txtPathImagem11, gridBagConstraints);

        btnProcurarImagem11.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem11.setText("Procurar");
        btnProcurarImagem11.setToolTipText("Clique para procurar");
        btnProcurarImagem11.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem11.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem11ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(btnProcurarImagem11, gridBagConstraints);

        btnLimparImagem11.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem11.setText("Limpar");
        btnLimparImagem11.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem11.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem11.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem11ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel16.add(btnLimparImagem11, gridBagConstraints);

        lblfoto11.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto11.setMaximumSize(new Dimension(10, 15));
        lblfoto11.setMinimumSize(new Dimension(10, 15));
        lblfoto11.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane11.setViewportView(lblfoto11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel16.add(contatoScrollPane11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel20.add(jPanel16, gridBagConstraints);
        contatoPanel20.add(contatoPanel21, new GridBagConstraints());

        pnlImagens.addTab("Foto 11", contatoPanel20);

        jPanel17.setMinimumSize(new Dimension(615, 200));
        jPanel17.setPreferredSize(new Dimension(615, 200));
        txtPathImagem12.setEditable(false);
        txtPathImagem12.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem12.setEnabled(false);
        txtPathImagem12.setMinimumSize(new Dimension(400, 18));
        txtPathImagem12.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(txtPathImagem12, gridBagConstraints);

        btnProcurarImagem12.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarImagem12.setText("Procurar");
        btnProcurarImagem12.setToolTipText("Clique para procurar");
        btnProcurarImagem12.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem12.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagem12ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(btnProcurarImagem12, gridBagConstraints);

        btnLimparImagem12.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparImagem12.setText("Limpar");
        btnLimparImagem12.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem12.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem12.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagem12ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel17.add(btnLimparImagem12, gridBagConstraints);

        lblfoto12.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto12.setMaximumSize(new Dimension(10, 15));
        lblfoto12.setMinimumSize(new Dimension(10, 15));
        lblfoto12.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane12.setViewportView(lblfoto12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel17.add(contatoScrollPane12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel22.add(jPanel17, gridBagConstraints);
        contatoPanel22.add(contatoPanel23, new GridBagConstraints());

        pnlImagens.addTab("Foto 12", contatoPanel22);

        // The photo tabs fill the Imagens tab in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlImagem.add(pnlImagens, gridBagConstraints);

        // Tab index 2 of pnlPainelPrincipal.
        pnlPainelPrincipal.addTab("Imagens", pnlImagem);

        // Row 1 of the outer grid, under the header. fill BOTH with both weights at 1 gives the
        // tabs all the space the header does not use.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlPainelPrincipal, gridBagConstraints);
    }
}

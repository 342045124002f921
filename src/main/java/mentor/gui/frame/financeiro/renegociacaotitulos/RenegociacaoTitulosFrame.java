/*
 * Swing screen for renegotiating financial titles: the user picks open titles to replace, sets the
 * parcel and rate parameters, previews the new titles, and then confirms. Titles come from a
 * finder into the upper table, where isValidAndInsertTitulos filters them. carregaParcelasTitulos
 * copies the fields into currentObject and asks the titles utility to build the new parcels, which
 * fill the lower table as maps. confirmAction sends the renegotiation and the old titles to the
 * substitution service, which returns the saved record with its grupo de baixa. After that the
 * screen rewrites the history of the generated titles' accounting entries, reports which titles
 * were settled and, for receivables, can create boletos. Both tables, currentObject and the
 * pag/rec radio selection are shared state, and screenToCurrentObject must run before anything
 * reads currentObject.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosGeradosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.TitulosSubstituidosTableModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.popup.RenegociacaoTituloPopup;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Also serves as the focus listener of the eight parameter fields, so that leaving one of them
 * rebuilds the preview, and as an OptionMenuClass that offers one extra menu action.
 */
public class RenegociacaoTitulosFrame extends BasePanel implements OptionMenuClass, FocusListener {
    
    /**
     * Holds the update timestamp between loading and saving, because no field shows it and
     * screenToCurrentObject builds a new object each time; without this field the value would be
     * lost on every screen-to-object copy.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(RenegociacaoTitulosFrame.class);
    
    /**
     * The order matters: initTable replaces the placeholder table models created in
     * initComponents, and initFields attaches listeners to components that must already exist.
     */
    public RenegociacaoTitulosFrame() {
        initComponents();
        initTable();
        initFields();
    }
    
    /**
     * Builds the whole layout in a GridBagLayout: a header, description and baixa id, the pag/rec
     * search radios, the table of titles to replace, the search panel, the value panel, the
     * substitute button and the generated-titles table.
     */
    private void initComponents() {

        grupoTipoTitulo = new ContatoButtonGroup();
        grupoGerarSobre = new ContatoButtonGroup();
        grupoTitulo = new ContatoButtonGroup();
        grupoPagRecPesquisa = new ContatoButtonGroup();
        pnlTitulos = new ContatoPanel();
        pnlbuttonsResponsaveis2 = new ContatoPanel();
        btnRemoveTitulos = new ContatoButton();
        btnAddTitulos = new ContatoButton();
        jscroll2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlValor = new ContatoPanel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        pnlGerarSobreDias = new ContatoPanel();
        rdbGerarSobNrParc = new ContatoRadioButton();
        rdbGerarDatasFixas = new ContatoRadioButton();
        txtNrDiasParcelas = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        chkVariarDatas = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        txtJurosEmbutidos = new ContatoDoubleTextField();
        txtJuros = new ContatoDoubleTextField();
        txtDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrParcelas = new ContatoIntegerTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtMulta = new ContatoDoubleTextField();
        txtValorAdicional = new ContatoDoubleTextField();
        txtMultaEmbutida = new ContatoDoubleTextField();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        txtDataVencInicial = new ContatoDateTextField();
        jLabel7 = new ContatoLabel();
        pnlPesquisas = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlPagRecPesquisa = new ContatoPanel();
        rdbPagPesquisa = new ContatoRadioButton();
        rdbRecPesquisa = new ContatoRadioButton();
        btnSubstituirTitulos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtIdGrupoBaixa = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        pnlTitulos.setMinimumSize(new Dimension(600, 175));
        pnlTitulos.setPreferredSize(new Dimension(600, 175));

        pnlbuttonsResponsaveis2.setMinimumSize(new Dimension(100, 25));
        pnlbuttonsResponsaveis2.setPreferredSize(new Dimension(100, 25));

        btnRemoveTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveTitulos.setText("Remover");
        btnRemoveTitulos.setMaximumSize(new Dimension(99, 20));
        btnRemoveTitulos.setMinimumSize(new Dimension(99, 20));
        btnRemoveTitulos.setPreferredSize(new Dimension(99, 20));
        btnRemoveTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveTitulosActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnRemoveTitulos, gridBagConstraints);

        btnAddTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddTitulos.setText("Adicionar");
        btnAddTitulos.setMaximumSize(new Dimension(99, 20));
        btnAddTitulos.setMinimumSize(new Dimension(99, 20));
        btnAddTitulos.setPreferredSize(new Dimension(99, 20));
        btnAddTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis2.add(btnAddTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlTitulos.add(pnlbuttonsResponsaveis2, gridBagConstraints);

        jscroll2.setMinimumSize(new Dimension(452, 150));
        jscroll2.setPreferredSize(new Dimension(452, 150));

        // Placeholder model with four empty rows; initTable installs the real model before the
        // screen is used.
        tblTitulos.setModel(new DefaultTableModel(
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
        jscroll2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulos.add(jscroll2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        add(pnlTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlValor.setMaximumSize(new Dimension(200, 200));
        pnlValor.setMinimumSize(new Dimension(600, 130));
        pnlValor.setName(""); // NOI18N
        pnlValor.setPreferredSize(new Dimension(600, 125));

        jLabel5.setText("Data Venc. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel5, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataEmissao, gridBagConstraints);

        jLabel6.setText("Data Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(jLabel6, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(txtDataCompetencia, gridBagConstraints);

        pnlGerarSobreDias.setMinimumSize(new Dimension(372, 90));
        pnlGerarSobreDias.setPreferredSize(new Dimension(372, 90));

        // Both generation radios share one group, so exactly one mode is active;
        // screenToCurrentObject maps this choice to tipoGeracao 1 for fixed dates and 0 for the
        // day interval.
        grupoGerarSobre.add(rdbGerarSobNrParc);
        rdbGerarSobNrParc.setText("Gerar sob Nr dias entre parcelas");
        rdbGerarSobNrParc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGerarSobNrParcActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGerarSobreDias.add(rdbGerarSobNrParc, gridBagConstraints);

        grupoGerarSobre.add(rdbGerarDatasFixas);
        rdbGerarDatasFixas.setText("Gerar Sobre datas Fixas");
        rdbGerarDatasFixas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGerarDatasFixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(rdbGerarDatasFixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGerarSobreDias.add(txtNrDiasParcelas, gridBagConstraints);

        contatoLabel2.setText("Nr.Dias entre Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        pnlGerarSobreDias.add(contatoLabel2, gridBagConstraints);

        // Only enabled while fixed-date generation is chosen; the day-interval handler clears and
        // disables it.
        chkVariarDatas.setText("Variar Data de Competencia/Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarSobreDias.add(chkVariarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValor.add(pnlGerarSobreDias, gridBagConstraints);

        txtJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJurosEmbutidos, gridBagConstraints);

        txtJuros.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtJuros, gridBagConstraints);

        txtDesconto.setToolTipText("Valor do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDesconto, gridBagConstraints);

        contatoLabel5.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Perc. Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText("Juros Embutidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel1.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(txtNrParcelas, gridBagConstraints);

        contatoLabel9.setText("Valor Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Perc. Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Multa Embutida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorAdicional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMultaEmbutida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(contatoPanel1, gridBagConstraints);

        jLabel22.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 1, 0, 0);
        pnlValor.add(jLabel22, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(txtObservacao, gridBagConstraints);

        txtDataVencInicial.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataVencInicial, gridBagConstraints);

        jLabel7.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlValor.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlValor, gridBagConstraints);

        contatoLabel7.setText("Tipo de Documento ");
        contatoLabel7.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPesquisas.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbTipoDocFinaceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlPesquisas.add(pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlPesquisas, gridBagConstraints);

        // The pag/rec choice in this panel drives the finder filter, the default juros and multa
        // percentages, and the pagRec saved on the renegotiation.
        pnlPagRecPesquisa.setBorder(BorderFactory.createTitledBorder("Tipo de Título Para Pesquisa"));
        pnlPagRecPesquisa.setMinimumSize(new Dimension(181, 50));
        pnlPagRecPesquisa.setPreferredSize(new Dimension(250, 50));

        rdbPagPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        grupoPagRecPesquisa.add(rdbPagPesquisa);
        rdbPagPesquisa.setText("Pagamento");
        rdbPagPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPagPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPagRecPesquisa.add(rdbPagPesquisa, gridBagConstraints);

        rdbRecPesquisa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        grupoPagRecPesquisa.add(rdbRecPesquisa);
        // Recebimento is the default; newAction may still override it through the user group's
        // rules.
        rdbRecPesquisa.setSelected(true);
        rdbRecPesquisa.setText("Recebimento");
        rdbRecPesquisa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbRecPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPagRecPesquisa.add(rdbRecPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPagRecPesquisa, gridBagConstraints);

        // Pressing this button only builds the preview of the new titles; nothing is saved until
        // confirmAction.
        btnSubstituirTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnSubstituirTitulos.setText("Substituir Títulos");
        btnSubstituirTitulos.setMaximumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setMinimumSize(new Dimension(150, 20));
        btnSubstituirTitulos.setPreferredSize(new Dimension(150, 20));
        btnSubstituirTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubstituirTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        add(btnSubstituirTitulos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(500, 200));

        // Placeholder model; initTable installs the model that holds one map per generated title.
        tblTitulosGerados.setModel(new DefaultTableModel(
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
        // Right-clicks on a generated title open its popup through goToTitulo.
        tblTitulosGerados.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        // Read-only field, filled from the grupo de baixa of a loaded renegotiation.
        add(txtIdGrupoBaixa, gridBagConstraints);

        contatoLabel3.setText("Id. Baixa Titulo Renegociação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        add(contatoLabel3, gridBagConstraints);

    }

    private void btnRemoveTitulosActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnRemoveTitulosActionPerformed
    {//GEN-HEADEREND:event_btnRemoveTitulosActionPerformed
        deleteTitulos();
    }//GEN-LAST:event_btnRemoveTitulosActionPerformed

    private void btnAddTitulosActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnAddTitulosActionPerformed
    {//GEN-HEADEREND:event_btnAddTitulosActionPerformed
        adicinaTitulosASeremSubstituidos();
    }//GEN-LAST:event_btnAddTitulosActionPerformed

    private void rdbGerarSobNrParcActionPerformed(ActionEvent evt) //GEN-FIRST:event_rdbGerarSobNrParcActionPerformed
    {//GEN-HEADEREND:event_rdbGerarSobNrParcActionPerformed
        rdbGerarSobNrParcActionPerformed();
    }//GEN-LAST:event_rdbGerarSobNrParcActionPerformed

    private void rdbGerarDatasFixasActionPerformed(ActionEvent evt) //GEN-FIRST:event_rdbGerarDatasFixasActionPerformed
    {//GEN-HEADEREND:event_rdbGerarDatasFixasActionPerformed
        rdbGerarDatasFixasActionPerformed();
    }//GEN-LAST:event_rdbGerarDatasFixasActionPerformed

    private void btnSubstituirTitulosActionPerformed(ActionEvent evt) //GEN-FIRST:event_btnSubstituirTitulosActionPerformed
    {//GEN-HEADEREND:event_btnSubstituirTitulosActionPerformed
        // Rebuilds the preview from the current field values and the titles in the upper table.
        carregaParcelasTitulos();
    }//GEN-LAST:event_btnSubstituirTitulosActionPerformed

    private void tblTitulosGeradosMouseClicked(MouseEvent evt) //GEN-FIRST:event_tblTitulosGeradosMouseClicked
    {//GEN-HEADEREND:event_tblTitulosGeradosMouseClicked
        goToTitulo(evt);
    }//GEN-LAST:event_tblTitulosGeradosMouseClicked

    private void rdbPagPesquisaActionPerformed(ActionEvent evt) //GEN-FIRST:event_rdbPagPesquisaActionPerformed
    {//GEN-HEADEREND:event_rdbPagPesquisaActionPerformed
        // Both search radios call the same method, which reads the radio that ended up selected
        // and resets the multa and juros defaults.
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbPagPesquisaActionPerformed

    private void rdbRecPesquisaActionPerformed(ActionEvent evt) //GEN-FIRST:event_rdbRecPesquisaActionPerformed
    {//GEN-HEADEREND:event_rdbRecPesquisaActionPerformed
        desabilitarHabilitarPercentuais();
    }//GEN-LAST:event_rdbRecPesquisaActionPerformed

    /**
     * Loads a saved renegotiation into the fields. The titles it replaced are not kept as a list
     * but rebuilt from the grupo de baixa, so the upper table shows exactly the titles that were
     * settled.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RenegociacaoTitulos vo = ((RenegociacaoTitulos) currentObject);
            
            // A missing or non-positive id leaves the header identifier unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            txtDataCompetencia.setDate(vo.getDataCompetencia());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            txtNrParcelas.setInteger(vo.getNrParcelas());
            chkVariarDatas.setSelectedFlag(vo.getVariarDtCompVenc());
            // tipoGeracao 1 selects fixed dates; any other value selects the day-interval mode.
            if (vo.getTipoGeracao().equals((short) 1)) {
                rdbGerarDatasFixas.setSelected(true);
            } else {
                rdbGerarSobNrParc.setSelected(true);
            }
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            // The generated table works on maps keyed "titulo", so the loaded titles are wrapped
            // first; these rows carry no "oldTitulos" entry.
            tblTitulosGerados.addRows(castTitulosGerados(vo.getTitulosGerados()), false);
            txtObservacao.setText(vo.getObservacao());
            txtDesconto.setDouble(vo.getDesconto());
            txtJuros.setDouble(vo.getJuros());
            txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());
            txtDescricao.setText(vo.getDescricao());
            txtIdGrupoBaixa.setLong(vo.getGrupoDeBaixa().getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblTitulos.addRows(getTitulosSubstituidos(vo), false);
            txtDataVencInicial.setDate(vo.getDataVencInicial());
            txtMulta.setDouble(vo.getMulta());
            txtMultaEmbutida.setDouble(vo.getMultaEmbutida());
            txtValorAdicional.setDouble(vo.getValorAdicional());
            // Only the payable constant selects Pagamento; a null or any other value shows
            // Recebimento.
            if (vo.getPagRec() != null && vo.getPagRec().equals(EnumConstSaldoTitPagRec.TIPO_TITULO_PAG.value)) {
                rdbPagPesquisa.setSelected(true);
            } else {
                rdbRecPesquisa.setSelected(true);
            }
        }
    }
    
    /**
     * Always creates a fresh RenegociacaoTitulos and replaces currentObject. Anything not held in
     * a field or in dataAtualizacao, such as the grupo de baixa of a loaded record, is not carried
     * over.
     */
    @Override
    public void screenToCurrentObject() {
        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setDataCompetencia(txtDataCompetencia.getDate());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataVencInicial(txtDataVencInicial.getDate());
        vo.setDiasEntreParcelas(txtNrDiasParcelas.getInteger());
        vo.setObservacao(txtObservacao.getText());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        // The generated titles are unwrapped from the preview rows, and each one gets a back
        // reference to this renegotiation so it is saved as part of it.
        vo.setTitulosGerados(getTitulosGerados(tblTitulosGerados.getObjects()));
        for (Titulo t : vo.getTitulosGerados()) {
            t.setRenegociacaoTitulos(vo);
        }
        vo.setNrParcelas(txtNrParcelas.getInteger());
        // tipoGeracao and gerarDataFixa both come from the same radio, so they always hold the
        // same value: 1 for fixed dates, 0 for the day interval.
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setTipoGeracao((short) 1);
        } else {
            vo.setTipoGeracao((short) 0);
        }
        // pagRec 0 means Pagamento and 1 means Recebimento, the same coding the finder filter uses
        // in adicinaTitulosASeremSubstituidos.
        if (rdbPagPesquisa.isSelected()) {
            vo.setPagRec((short) 0);
        } else {
            vo.setPagRec((short) 1);
        }
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setGerarDataFixa((short) 1);
        } else {
            vo.setGerarDataFixa((short) 0);
        }
        vo.setVariarDtCompVenc(chkVariarDatas.isSelectedFlag());
        vo.setDesconto(txtDesconto.getDouble());
        vo.setJuros(txtJuros.getDouble());
        vo.setJurosEmbutidos(txtJurosEmbutidos.getDouble());
        vo.setMulta(txtMulta.getDouble());
        vo.setMultaEmbutida(txtMultaEmbutida.getDouble());
        vo.setValorAdicional(txtValorAdicional.getDouble());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORenegociacaoTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    /**
     * The upper table holds Titulo objects directly. The lower table holds HashMap rows whose
     * "titulo" key is the generated title, and rows built by carregaParcelasTitulos also carry an
     * "oldTitulos" key.
     */
    private void initTable() {
        tblTitulos.setModel(new TitulosSubstituidosTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TitulosSubstituidosColumnModel());
        tblTitulos.setReadWrite();
        tblTitulosGerados.setModel(new TitulosGeradosTableModel(new ArrayList()));
        tblTitulosGerados.setColumnModel(new TitulosGeradosColumnModel());
        tblTitulosGerados.setReadWrite();
        tblTitulosGerados.setDontController();
    }
    
    /**
     * Registers this frame as the focus listener of every field that affects the parcels, so
     * focusLost can rebuild the preview after the user edits one of them.
     */
    private void initFields() {
        rdbRecPesquisa.setSelected(true);
        txtDescricao.setColuns(100);
        txtObservacao.setColuns(300);
        txtIdGrupoBaixa.setReadOnly();
        txtNrDiasParcelas.addFocusListener(this);
        txtNrParcelas.addFocusListener(this);
        txtMulta.addFocusListener(this);
        txtMultaEmbutida.addFocusListener(this);
        txtJuros.addFocusListener(this);
        txtJurosEmbutidos.addFocusListener(this);
        txtDesconto.addFocusListener(this);
        txtValorAdicional.addFocusListener(this);
    }
    
    /**
     * Checks in a fixed order: basic data, then that a preview exists, then that the totals match.
     * The first failure stops the save. A total mismatch is only an error unless the finance
     * option allows different values, in which case the user decides. Example: replaced saldos
     * 120.00 and 80.00 give 200.00, three generated parcels of 66.67 give 200.01, so after
     * rounding they differ and the question or the error is shown.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        RenegociacaoTitulos vo = (RenegociacaoTitulos) currentObject;
        if (!isValidDadosBasicos(vo)) {
            return false;
        }
        retValue = validaTitulosGerados();
        if (!retValue) {
            // Reached when the user never pressed the substitute button, or when the preview was
            // cleared by removing titles.
            DialogsHelper.showError("Primeiro Substitua os Títulos!");
            retValue = false;
            tblTitulosGerados.requestFocus();
            return false;
        }
        retValue = validaValorTitulo();
        if (!retValue) {
            // Option value 1 allows a renegotiated total different from the replaced saldo.
            if (StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente() != null
                    && StaticObjects.getOpcaoFinanceira().getPermitirRenegociacaoValorTituloDiferente().equals((short) 1)) {
                int question = DialogsHelper.showQuestion("O valor total do(s) título(s) a ser(em) renegociado(s) está divergente do valor total do(s) título(s) gerado(s)! Deseja continuar mesmo assim?");
                // Returning true here skips nothing else, because the total check is the last one.
                if (question == JOptionPane.YES_OPTION) {
                    return true;
                } else {
                    tblTitulosGerados.requestFocus();
                    return false;
                }
            } else {
                DialogsHelper.showError("O valor total do(s) título(s) a ser(em) renegociado(s) está divergente do valor total do(s) título(s) gerado(s)!");
                retValue = false;
                tblTitulosGerados.requestFocus();
            }
        }
        return retValue;
    }
    
    /**
     * Reads the upper table before syncing the screen, copies the fields into currentObject, and
     * only generates when the basic data passes validation. If validation fails, the preview keeps
     * whatever rows it already had.
     */
    private void carregaParcelasTitulos() {
        List<Titulo> titulos = tblTitulos.getObjects();
        screenToCurrentObject();
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        RenegociacaoTitulos vo = ((RenegociacaoTitulos) currentObject);
        if (isValidDadosBasicos(vo)) {
            titulosGerados = gerarTitulosAndLancamentos(vo, titulos);
            // Each generated row is paired with the list of titles it replaces, as
            // castListTituloEmListHash builds it.
            tblTitulosGerados.addRows(castListTituloEmListHash(titulosGerados, titulos), false);
        }
    }
    
    /**
     * Copies the screen into currentObject again and passes it, with the finance options, the
     * titles being replaced and the accounting company, to the titles utility, which builds the
     * new parcels.
     */
    private List<Titulo> gerarTitulosAndLancamentos(RenegociacaoTitulos vo, List<Titulo> listTitulos) {
        screenToCurrentObject();
        List<Titulo> titulos = new ArrayList<Titulo>();
        try {
            titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos((RenegociacaoTitulos) currentObject, StaticObjects.getOpcaoFinanceira(), listTitulos,
                    StaticObjects.getEmpresaContabil());
        } catch (ExceptionGeracaoTitulos ex) {
            // On a generation error the message is shown and an empty list is returned, so the
            // preview gets no rows from this run.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return titulos;
    }
    
    /**
     * Opens the title finder limited to provisioned titles with a positive saldo and the pag/rec
     * chosen in the search radios (1 for Recebimento, 0 for Pagamento). Only a non-empty selection
     * is passed on for validation and insertion.
     */
    private void adicinaTitulosASeremSubstituidos()
    {
        List restrictions = new ArrayList();
        restrictions.add(new BaseFilter("provisao", BaseEnumCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("valorSaldo", BaseEnumCriteria.GREATER, new Double(0.0)));
        if (rdbRecPesquisa.isSelected())
        {
            restrictions.add(new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, (short) 1));
        }
        else
        {
            restrictions.add(new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, (short) 0));
        }
        List<Titulo> titulos = (List) FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), restrictions);
        if ((titulos != null) && (!titulos.isEmpty()))
        {
            isValidAndInsertTitulos(titulos);
        }
    }
    
    /**
     * Compares every pair of titles, so n titles need up to n×n comparisons; it returns false at
     * the first pair with different pessoas. An empty or single-title list passes.
     */
    private boolean validaPessoa(List<Titulo> titulos) {
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getPessoa().equals(t2.getPessoa())) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Same pairwise check as validaPagRec's sibling, applied to pagRec; a mix of payables and
     * receivables fails at the first differing pair.
     */
    private boolean validaPagRec(List<Titulo> titulos) {
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getPagRec().equals(t2.getPagRec())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the document type combo after the frame is shown. An empty result shows an error but
     * still installs an empty model. A service failure is rethrown as a FrameDependenceException
     * with the original message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            if (itens == null || itens.isEmpty()) {
                DialogsHelper.showError("Primeiro, cadastre os Tipos de Documento Financeiro!");
            }
            cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(itens.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }
    }

    /**
     * Resets a new renegotiation to fixed-date mode with today's emission and competence dates.
     * liberarTipoTituloPagRec may change the pag/rec selection, so the percentage defaults are
     * applied only after it.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.rdbGerarDatasFixas.setSelected(true);
        this.txtNrDiasParcelas.setEnabled(false);
        this.txtNrDiasParcelas.clear();
        this.txtDataCompetencia.setDate(new Date());
        this.txtDataEmissao.setDate(new Date());
        liberarTipoTituloPagRec();
        desabilitarHabilitarPercentuais();
    }
    
    /**
     * Fixed-date mode has no day interval, so the field is cleared and locked, and date variation
     * becomes available.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(false);
        this.txtNrDiasParcelas.clear();
        if (rdbGerarDatasFixas.isSelected()) {
            this.chkVariarDatas.setEnabled(true);
        }
    }
    
    /**
     * The day-interval mode needs the interval field, and date variation is turned off and locked
     * because it is only offered with fixed dates.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        this.txtNrDiasParcelas.setEnabled(true);
        if (rdbGerarSobNrParc.isSelected()) {
            this.chkVariarDatas.setSelected(false);
            this.chkVariarDatas.setEnabled(false);
        }
    }

    /**
     * Saves the renegotiation through the substitution service. Before the call, the commission
     * bases of the old titles' representatives are scaled down, and they are restored if the
     * service throws; the exception still propagates to the caller. After a successful save it
     * rewrites the accounting history of the new titles, reports the settled titles, offers
     * boletos for receivables and adopts the returned object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The two lists run in parallel: basesOld at index i is the original base of
        // representantesOld at index i, which the finally block relies on.
        List<TituloRepresentante> representantesOld = new ArrayList<TituloRepresentante>();
        List<Double> basesOld = new ArrayList<Double>();
        for (Object o : tblTitulos.getObjects()) {
            for (TituloRepresentante tr : ((Titulo) o).getRepresentantes()) {
                representantesOld.add(tr);
                basesOld.add(tr.getVrBCComissao());
            }
        }
        // Scaling happens before the request is built, so the service receives the adjusted bases
        // in the same objects.
        atualizarTitulosRepresentantesOld(tblTitulos.getObjects());
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("renegociacaoTitulos", this.currentObject);
        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // The service gets the rows of the upper table, which are the same objects whose
        // representative bases were just changed.
        r.setAttribute("titulos", this.tblTitulos.getObjects());
        RenegociacaoTitulos vo;
        boolean salvo = false;
        try {
            vo = (RenegociacaoTitulos) CoreServiceFactory.getServiceSubstituicaoTitulos().execute(r, "saveRenegociacaoTituloAndBaixaRenegociacao");
            salvo = true;
        } finally {
            // salvo is only set after execute returns, so any exception from the service restores
            // every original base value.
            if (!salvo) {
                for (int i = 0; i < representantesOld.size(); i++) {
                    representantesOld.get(i).setVrBCComissao(basesOld.get(i));
                }
            }
        }
        for (Titulo t : vo.getTitulosGerados()) {
            updateTituloSetLancGerencial(t);
        }
        // With more than one baixa the message lists every settled title; otherwise it reads the
        // first baixa of the first forma of the grupo de baixa.
        if (getQuantidadeBaixas(vo.getGrupoDeBaixa()) > 1) {
            DialogsHelper.showInfo("Os Títulos de números: " + getNumerosTitulos(vo.getGrupoDeBaixa()) + " foram baixados como Renegociação!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        } else {
            DialogsHelper.showInfo("O Título de número: " + ((GrupoDeBaixaFormas) vo.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0)).getBaixaTitulo().get(0).getTitulo().getIdentificador().toString()
                    + " foi baixado como Renegociação!\n Id. Grupo de Baixa: " + vo.getGrupoDeBaixa().getIdentificador());
        }
        // Boletos are offered only for receivables (pagRec 1).
        if (vo.getPagRec().equals((short) 1)) {
            int op = DialogsHelper.showQuestion("Deseja criar os boletos para os novos títulos?");
            if (op == JOptionPane.YES_OPTION) {
                criarBoletos(vo.getTitulosGerados());            
            }
        }
        currentObject = vo;
    }
    
    /**
     * For each accounting entry of a generated title, builds a history text and sends it with the
     * entry id to the title service. For example, title 42 with parcel 1 gives "Titulo/Parcela:
     * 42/1. Pessoa: " followed by the pessoa's name and a period. A non-blank observation is
     * appended after " OBS: ". Errors are logged and shown for each entry, and the loop moves on
     * to the next one.
     */
    private void updateTituloSetLancGerencial(Titulo titulo) {
        for (Object o : titulo.getLancCtbGerencial()) {
            try {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + titulo.getPessoa().getNome() + ".";
                if (titulo.getObservacao() != null && titulo.getObservacao().trim().length() > 0) {
                    historico += " OBS: " + titulo.getObservacao();
                }
                // The history is cut to its first 500 characters.
                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);
                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);                
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao atualizar os Lançamentos do Título");
            }
        }
    }
    
    /**
     * Validates the fields in screen order. At the first failure it shows a message, moves focus
     * to the field concerned and returns false.
     */
    private boolean isValidDadosBasicos(RenegociacaoTitulos vo) {
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento é obrigatório.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoGeracao());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo geração é obrigatório.");
            rdbGerarDatasFixas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competência é obrigatório.");
            txtDataCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data de vencimento inicial é obrigatório.");
            txtDataVencInicial.requestFocus();
            return false;
        }
        // In fixed-date mode (tipoGeracao 1) the check short-circuits, so the day interval is
        // required only for the day-interval mode.
        retValue = vo.getTipoGeracao().shortValue() == 1 || TextValidation.validateRequired(vo.getDiasEntreParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo dias entre parcelas é obrigatório.");
            txtNrDiasParcelas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo Número de Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }
        // The extra check rejects a parcel count of zero or below with the same message as a
        // missing count.
        if (vo.getNrParcelas() <= 0) {
            DialogsHelper.showError("Campo Número de Parcelas é obrigatório.");
            txtNrParcelas.requestFocus();
            return false;
        }
        // The last check needs at least one title in the upper table.
        retValue = validaTitulosInformados();
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe os Títulos a serem Substituidos!");
            tblTitulos.requestFocus();
            return false;
        }
        return retValue;
    }
    
    /**
     * Sums the open saldo of the titles being replaced and the full value of the generated ones,
     * rounds both to two decimals and compares them. The rounding absorbs floating-point noise:
     * 0.10 added three times gives 0.30000000000000004, which rounds to 0.3 and matches a
     * generated 0.30.
     */
    private Boolean validaValorTitulo() {
        Double saldoTituloSubstuidos = 0.0;
        Double valorTituloGerados = 0.0;
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            saldoTituloSubstuidos += t.getValorSaldo();
        }
        for (Object o : tblTitulosGerados.getObjects()) {
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            valorTituloGerados += t.getValor();
        }
        saldoTituloSubstuidos = ContatoFormatUtil.arrredondarNumero(saldoTituloSubstuidos, 2);
        valorTituloGerados = ContatoFormatUtil.arrredondarNumero(valorTituloGerados, 2);
        if (!saldoTituloSubstuidos.equals(valorTituloGerados)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * True only when the upper table holds at least one title.
     */
    private Boolean validaTitulosInformados() {
        if (tblTitulos.getObjects() == null || tblTitulos.getObjects().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * True only when the preview table holds at least one generated row.
     */
    private Boolean validaTitulosGerados() {
        if (tblTitulosGerados.getObjects() == null || tblTitulosGerados.getObjects().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * A saved renegotiation cannot be edited; the same holds for cloning below and for deleting.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não Permitida!");
    }
    
    /**
     * Keeps only titles with a positive saldo, treating a null saldo as zero. One message covers
     * all the titles dropped in this call.
     */
    private List<Titulo> validaSaldoTitulo(List<Titulo> titulos) {
        boolean saldoZerado = false;
        List<Titulo> auxTitulos = new ArrayList<Titulo>();
        for (Titulo t : titulos) {
            if (t.getValorSaldo() != null && t.getValorSaldo() > 0.0) {
                auxTitulos.add(t);
            } else {
                saldoZerado = true;
            }
        }
        if (saldoZerado) {
            DialogsHelper.showError("Alguns titulos não foram inseridos na tabela pois não contem saldo!");
        }
        return auxTitulos;
    }
    
    /**
     * Fills the billing portfolio only when every newly added title shares the same one; otherwise
     * it leaves the current choice. Callers pass a non-empty list because the first title supplies
     * the value.
     */
    private void preencheCarteiraCobranca(List<Titulo> titulos) {
        boolean flagMesmaCartCobranca = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getCarteiraCobranca().equals(t2.getCarteiraCobranca())) {
                    flagMesmaCartCobranca = false;
                }
            }
        }
        if (flagMesmaCartCobranca) {
            pnlCarteiraCobranca.setCurrentObject(titulos.get(0).getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
        }
    }
    
    /**
     * Same rule as preencheCarteiraCobranca, applied to the document type combo: it is set only
     * when all the added titles agree.
     */
    private void preencheTipoDocumento(List<Titulo> titulos) {
        boolean flagMesmoTipoDoc = true;
        for (Titulo t1 : titulos) {
            for (Titulo t2 : titulos) {
                if (!t1.getTipoDoc().equals(t2.getTipoDoc())) {
                    flagMesmoTipoDoc = false;
                }
            }
        }
        if (flagMesmoTipoDoc) {
            cmbTipoDocFinaceiro.setSelectedItem(titulos.get(0).getTipoDoc());
        }
    }
    
    /**
     * Enables or disables the panel and its radios; on enabling, the user's group rules apply.
     */
    private void eneablePagRecPesquisa(Boolean flag) {
            pnlPagRecPesquisa.setEnabled(flag);
            if (flag) {
                liberarTipoTituloPagRec();
            } else {
                // Disabling a Swing container does not disable its children, so both radios are
                // switched off one by one.
                rdbPagPesquisa.setEnabled(false);
                rdbRecPesquisa.setEnabled(false);
            }
    }
    
    /**
     * After the selected rows are removed, an empty table makes the pag/rec choice available
     * again. The preview is always cleared because it was built from the old set of titles.
     */
    private void deleteTitulos() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel();
        if (tblTitulos.getObjects() == null || tblTitulos.getObjects().isEmpty()) {
            eneablePagRecPesquisa(true);
        }
        tblTitulosGerados.clearTable();
    }
    
    /**
     * Every row gets the generated title plus a reference to the same list of replaced titles; the
     * list is shared by all rows, not copied.
     */
    private List<HashMap> castListTituloEmListHash(List<Titulo> titulos, List oldTitulos) {
        List<HashMap> listRet = new ArrayList<HashMap>();
        for (Titulo t : titulos) {
            HashMap hashTitulo = new HashMap();
            hashTitulo.put("titulo", t);
            hashTitulo.put("oldTitulos", oldTitulos);
            listRet.add(hashTitulo);
        }
        return listRet;
    }
    
    /**
     * Unwraps the "titulo" entry from each preview row, keeping the row order.
     */
    private List<Titulo> getTitulosGerados(List objects) {
        List<Titulo> titulosGerados = new ArrayList<Titulo>();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            Titulo t = (Titulo) h.get("titulo");
            titulosGerados.add(t);
        }
        return titulosGerados;
    }
    
    /**
     * MouseEvent.BUTTON3 is the right button. The popup opens only when a row is selected and
     * holds an object.
     */
    private void goToTitulo(MouseEvent evt) {
        if (evt.getButton() == evt.BUTTON3) {
            if (tblTitulosGerados.getSelectedRow() >= 0 && tblTitulosGerados.getSelectedObject() != null) {
                new RenegociacaoTituloPopup(tblTitulosGerados).show(tblTitulosGerados, evt.getX(), evt.getY());
            }
        }
    }
    
    /**
     * Wraps loaded titles in maps with only the "titulo" key, the shape that getTitulosGerados and
     * validaValorTitulo read.
     */
    private List<HashMap> castTitulosGerados(List<Titulo> titulosGerados) {
        List<HashMap> listTitulos = new ArrayList<HashMap>();
        for (Titulo t : titulosGerados) {
            HashMap h = new HashMap();
            h.put("titulo", t);
            listTitulos.add(h);
        }
        return listTitulos;
    }
    
    /**
     * Drops titles already in the upper table and keeps the others in their order. Titles are
     * compared only with rows already in the table, not with each other.
     */
    private List<Titulo> validaTituloDuplicados(List<Titulo> titulos) {
        List<Titulo> auxTitulos = new ArrayList<Titulo>();
        boolean b = false;
        for (Titulo t : titulos) {
            if (verificarExisteTabela(t)) {
                auxTitulos.add(t);
            } else {
                b = true;
            }
        }
        if (b) {
            DialogsHelper.showError("Alguns Títulos não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        return auxTitulos;
    }
    
    /**
     * Returns true when the title is not yet in the table, using Titulo.equals against each row.
     */
    private boolean verificarExisteTabela(Titulo titulo) {
        for (Object o : tblTitulos.getObjects()) {
            Titulo t1 = (Titulo) o;
            if (titulo.equals(t1)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Joins the ids of the settled titles with "; " and no trailing separator; three baixas for
     * titles 10, 11 and 12 give "10; 11; 12".
     */
    private String getNumerosTitulos(GrupoDeBaixa vo) {
        String nr = "";
        int quantTitulos = getQuantidadeBaixas(vo);
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if (count < quantTitulos - 1) {
                    nr = nr + b.getTitulo().getIdentificador().toString() + "; ";
                } else {
                    nr = nr + b.getTitulo().getIdentificador().toString();
                }
                count++;
            }
        }
        return nr;
    }
    
    /**
     * Applies only to payables (pagRec 0). It also returns early when finance options exist and
     * bloquearTitulos is not 1. Otherwise it asks the title service about each title and removes,
     * from the given list itself, those that are not released.
     */
    private void filtrarTitulosbloqueados(List titulos, Short pagRec) throws ExceptionService {
        Boolean bloqueado = false;
        if (!pagRec.equals((short) 0)) {
            return;
        }
        if (StaticObjects.getOpcaoFinanceira() != null) {
            if (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() != 1) {
                return;
            }
        }
        CoreRequestContext r = new CoreRequestContext();
        // Walks backwards so that removing index i does not shift the titles not yet checked.
        for (int i = titulos.size() - 1; i >= 0; i--) {
            Titulo t = (Titulo) titulos.get(i);
            // One request context is reused, with the "titulo" attribute overwritten for each
            // title.
            r.setAttribute("titulo", t);
            Boolean ret = (Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO);
            if (!ret) {
                titulos.remove(i);
                bloqueado = true;
            }
        }
        if (bloqueado) {
            DialogsHelper.showInfo("Alguns títulos não foram adicionados pois não estão liberados!");
        }
    }
    
    /**
     * Collects the titles of every baixa in every forma of the grupo de baixa; with no grupo the
     * list is empty.
     */
    private List getTitulosSubstituidos(RenegociacaoTitulos vo) {
        List<Titulo> listTitulos = new ArrayList<Titulo>();
        if (vo.getGrupoDeBaixa() != null) {
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixa().getGrupoDeBaixaFormas()) {
                for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                    listTitulos.add(b.getTitulo());
                }
            }
        }
        return listTitulos;
    }
    
    /**
     * Accepts the picked titulos only if they, together with the titulos already in the table,
     * all share the same pessoa and the same pagRec.
     * Zero-saldo titulos, then blocked ones, then titulos already in the table are dropped, in
     * that order, before the rest are added.
     */
    public void isValidAndInsertTitulos(List<Titulo> titulos) {
        // The check combines the rows already in the table with the new picks, so a batch cannot
        // add titles of another pessoa or pag/rec type to an existing set.
        List<Titulo> todosTitulos = new ArrayList<Titulo>();
        if (tblTitulos.getObjects() != null) {
            todosTitulos.addAll(tblTitulos.getObjects());
        }
        todosTitulos.addAll(titulos);
        if (validaPessoa(todosTitulos)) {
            if (validaPagRec(todosTitulos)) {
                try {
                    titulos = validaSaldoTitulo(titulos);
                    // The first title's pagRec stands for all of them, which validaPagRec has just
                    // ensured.
                    filtrarTitulosbloqueados(titulos, titulos.get(0).getPagRec());
                    titulos = validaTituloDuplicados(titulos);
                    // Rows are added even if every title was filtered out; the follow-up steps run
                    // only when some remain.
                    tblTitulos.addRows(titulos, true);
                    if (!titulos.isEmpty()) {
                        preencheCarteiraCobranca(titulos);
                        preencheTipoDocumento(titulos);
                        // Locks the pag/rec radios once titles are in the table, so later searches
                        // keep the same type.
                        eneablePagRecPesquisa(false);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao validar Titulos Bloqueados!");
                }
            } else {
                DialogsHelper.showError("Só é possivel inserir Titulo(s) com o mesmo Tipo de Título(Pagamento/Recebimento)!");
            }
        } else {
            DialogsHelper.showError("Só é possivel inserir Titulo(s) de uma única Pessoa!");
        }
    }

    /**
     * Resets the screen with newAction and loads the given titles straight into the upper table,
     * without going through the checks of isValidAndInsertTitulos.
     */
    public void buildTitulos(List titulos) {
        try {
            newAction();
            tblTitulos.addRows(titulos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Converts the new titles into boletos and saves them. Errors are shown together in one
     * dialog, but any files that were produced are still opened one by one.
     */
    private void criarBoletos(List<Titulo> titulos) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos,
                    StaticObjects.getOpcaoFinanceira(),
                    StaticObjects.getUsuario(),
                    StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionGeracaoBoletos ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    /**
     * Scales each representative's commission base to the share of the title already paid.
     * percSaldo is saldo×100/valor and the base is multiplied by (100 − percSaldo)/100. Example:
     * valor 1000 and saldo 400 give percSaldo 40, the remaining share is 60, and a base of 500
     * becomes 300.
     */
    private void atualizarTitulosRepresentantesOld(List<Titulo> listTitulos) {
        for (Titulo t : listTitulos) {
            Double valorTitulo = t.getValor();
            Double percSaldo = t.getValorSaldo() * 100 / valorTitulo;
            Double percSaldoRestante = 100 - percSaldo;
            for (TituloRepresentante tr : t.getRepresentantes()) {
                tr.setVrBCComissao(tr.getVrBCComissao() * percSaldoRestante / 100);
            }
        }
    }
    
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é possível exlcuir uma renegociação! Caso precise, refaça a Renegociação!");
    }
    
    
    /**
     * Offers a single menu entry, with id 0, that processOption maps to
     * vincularTitulosNotaPropria.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Vincular Titulos a NF").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption()==0){
            vincularTitulosNotaPropria();
        }
    }
    
    
    /**
     * Gathers the distinct invoices behind the replaced titles. For each title the own-invoice
     * reference wins when it is present and not yet listed; only otherwise is the third-party one
     * tried. tipoNota records the kind of the last invoice added and is passed with the old
     * titles, the invoices and the generated titles to the linking dialog.
     */
    private void vincularTitulosNotaPropria(){
        if (this.currentObject!=null){
            RenegociacaoTitulos r = (RenegociacaoTitulos) currentObject;
            List<Titulo> titulosOld = getTitulosSubstituidos(r);
            
            List notas = new ArrayList();
            Boolean tipoNota = true;
            
            for (Titulo t:titulosOld){                
                if (t.getInfPagamentoNfPropria()!=null && !notas.contains(t.getInfPagamentoNfPropria())){
                    notas.add(t.getInfPagamentoNfPropria());
                    tipoNota = true;
                }else if (t.getInfPagamentoNfTerceiros()!=null && !notas.contains(t.getInfPagamentoNfTerceiros())){
                    notas.add(t.getInfPagamentoNfTerceiros());
                    tipoNota = false;
                }
            }
            
            // An empty invoice list means that none of the replaced titles points to an invoice,
            // so an error is shown instead of the dialog.
            if (!notas.isEmpty()){
                try {
                    VincularTituloNFPropriaFrame.openDialog(titulosOld, notas, r.getTitulosGerados(), tipoNota);
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }else{
                DialogsHelper.showError("Os títulos que foram renegociados não são de origem de uma nota própria ou já foram desvinculados anteriormente!");
            }
        }else{
            DialogsHelper.showError("Primeiro, informe uma Renegociação de Títulos!");
        }
    }
    
    /**
     * For receivables it loads the default monthly juros and multa percentages from the finance
     * options; for payables it sets both to zero.
     */
    private void desabilitarHabilitarPercentuais() {
        if (rdbRecPesquisa.isSelected()) {
            txtMulta.setDouble(StaticObjects.getOpcaoFinanceira().getPercMulta());
            txtJuros.setDouble(StaticObjects.getOpcaoFinanceira().getPercJurosMes());
        } else {
            txtMulta.setDouble(0.0);
            txtJuros.setDouble(0.0);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the eight registered parameter fields count, and only once a preview exists; editing
     * them before the first substitution rebuilds nothing.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtNrDiasParcelas) || e.getSource().equals(txtNrParcelas)
                || e.getSource().equals(txtMulta) || e.getSource().equals(txtMultaEmbutida) || e.getSource().equals(txtJuros) || e.getSource().equals(txtJurosEmbutidos)
                || e.getSource().equals(txtDesconto) || e.getSource().equals(txtValorAdicional)) {
            if (tblTitulosGerados.getObjects() != null && !tblTitulosGerados.getObjects().isEmpty()) {
                carregaParcelasTitulos();
            }
        }
    }
    
    /**
     * Counts every baixa across all formas of the grupo de baixa.
     */
    private int getQuantidadeBaixas(GrupoDeBaixa vo) {
        int count = 0;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Applies the user group's title type: 0 allows only Recebimento, 1 allows only Pagamento, and
     * any other value, including a null that becomes 2, enables both. setSelected does not fire
     * the radios' action listeners, so callers must refresh the percentage defaults themselves.
     */
    private void liberarTipoTituloPagRec() {        
        Usuario vo = StaticObjects.getUsuario();
        Short tipoTitulo = (vo.getGrupo().getTipoTitulo() == null) ? (short) 2 : vo.getGrupo().getTipoTitulo();
        if (tipoTitulo.equals((short) 0)) {
            this.rdbPagPesquisa.setEnabled(Boolean.FALSE);
            this.rdbRecPesquisa.setSelected(Boolean.TRUE);
            this.rdbRecPesquisa.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.equals((short) 1)) {
            this.rdbRecPesquisa.setEnabled(Boolean.FALSE);
            this.rdbPagPesquisa.setSelected(Boolean.TRUE);
            this.rdbPagPesquisa.setEnabled(Boolean.TRUE);
        } else {
            this.rdbRecPesquisa.setEnabled(Boolean.TRUE);
            this.rdbPagPesquisa.setEnabled(Boolean.TRUE);
        }
    }
    
    private ContatoButton btnAddTitulos;
    private ContatoButton btnRemoveTitulos;
    private ContatoButton btnSubstituirTitulos;
    private ContatoCheckBox chkVariarDatas;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoGerarSobre;
    private ContatoButtonGroup grupoPagRecPesquisa;
    private ContatoButtonGroup grupoTipoTitulo;
    private ContatoButtonGroup grupoTitulo;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jscroll2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlGerarSobreDias;
    private ContatoPanel pnlPagRecPesquisa;
    private ContatoPanel pnlPesquisas;
    private ContatoPanel pnlTitulos;
    private ContatoPanel pnlValor;
    private ContatoPanel pnlbuttonsResponsaveis2;
    private ContatoRadioButton rdbGerarDatasFixas;
    private ContatoRadioButton rdbGerarSobNrParc;
    private ContatoRadioButton rdbPagPesquisa;
    private ContatoRadioButton rdbRecPesquisa;
    /**
     * Holds the Titulo objects to be replaced.
     */
    private ContatoTable tblTitulos;
    /**
     * Holds HashMap rows keyed "titulo" for the generated titles, with "oldTitulos" on rows built
     * by carregaParcelasTitulos.
     */
    private ContatoTable tblTitulosGerados;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencInicial;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdGrupoBaixa;
    private ContatoDoubleTextField txtJuros;
    private ContatoDoubleTextField txtJurosEmbutidos;
    private ContatoDoubleTextField txtMulta;
    private ContatoDoubleTextField txtMultaEmbutida;
    private ContatoIntegerTextField txtNrDiasParcelas;
    private ContatoIntegerTextField txtNrParcelas;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtValorAdicional;
    
}

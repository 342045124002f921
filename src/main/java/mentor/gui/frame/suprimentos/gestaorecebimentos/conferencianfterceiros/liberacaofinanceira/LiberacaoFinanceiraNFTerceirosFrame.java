/*
 * Swing form for creating, viewing, editing and deleting the financial release record of a
 * third-party invoice, built on the BasePanel screen/object cycle. currentObjectToScreen fills the
 * widgets from a loaded LiberacaoNFTerceirosFinanceiro. screenToCurrentObject rebuilds a fresh
 * object from the widgets and wires it to the selected note's LiberacaoNFTerceiros, and
 * confirmAction then hands it to the conferencia service for saving. Choosing a note, through the
 * new-record dialog or the search panel, opens the title view. The radio buttons switch the data
 * tab among titles, the full note, fiscal books and accounting entries through
 * showPanelDadosConferencia, which records the shown panel for the Ir Para button. Fiscal book and
 * accounting previews are computed on demand and kept in fields, and the fiscal preview is reused
 * only for the same note instance.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofinanceira;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaofiscal.LiberacaoFiscalLancamentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Registered in initFields as the EntityChangedListener of the note search panel, so choosing a
 * note there runs objectChanged or objectFindChanged, and both lead to the title view.
 */
public class LiberacaoFinanceiraNFTerceirosFrame extends BasePanel implements EntityChangedListener {

   /**
    * Painel atualmente exibido nos dados da conferencia
    */
   private BasePanel currentBasePanel;
   /**
    * Armazena a data de atulizacao da conferencia
    */
   private Timestamp dataAtualizacao;
   private static final Logger logger = Logger.getLogger(LiberacaoFinanceiraNFTerceirosFrame.class);
   /**
    * Lista utiliza quando necessário prever o livro fiscal
    */
   private List<LivroFiscal> livrosFiscais;
   /**
    * Nota a que se referem os livros fiscais previstos
    */
   private NotaFiscalTerceiros notaLivrosFiscais;
   /**
    * Lote contabil utulizado quando necessário prever um lancamento contabil
    */
   private LoteContabil loteContabil;
   /**
    * Opens the record shown in the data tab in its own screen, as decided by the no-argument
    * btnIrParaActionPerformed.
    */
   private ContatoButton btnIrPara;
   /**
    * Shown by showLancamentoContabil and hidden by showLivroFiscal, so only the button for the
    * active view is visible once a view radio has been chosen.
    */
   private ContatoButton btnPreverContabil;
   /**
    * Shown by showLivroFiscal and hidden by showLancamentoContabil; before any view is picked,
    * both preview buttons keep Swing's default visibility.
    */
   private ContatoButton btnPreverFiscal;
   /**
    * Read and written as a short flag; when the flag is 1, screenToCurrentObject gives the release
    * a date.
    */
   private ContatoCheckBox chcLiberada;
   private ContatoLabel contatoLabel1;
   private ContatoLabel contatoLabel2;
   private ContatoPanel contatoPanel1;
   private ContatoPanel contatoPanel2;
   private ContatoTabbedPane contatoTabbedPane1;
   /**
    * Makes Destravada and Travada mutually exclusive, and the selected one decides the status
    * written by screenToCurrentObject.
    */
   private ContatoButtonGroup groupStatusLiberacao;
   /**
    * Groups the four view choices (Titulo, Nota Completa, Livros Fiscais, Lancamento Contabil), so
    * only one view is selected at a time.
    */
   private ContatoButtonGroup groupTipoExibicao;
   private JScrollPane jScrollPane5;
   private ContatoCabecalhoPadrao pnlCabecalho;
   private ContatoPanel pnlDados;
   /**
    * Holds the NotaFiscalTerceiros the release belongs to; the view, preview and validation
    * methods read the note from here, not from currentObject.
    */
   private SearchEntityFrame pnlNotaTerceiro;
   private ContatoPanel pnlObservacao;
   private ContatoPanel pnlStatus;
   /**
    * Read-only and filled with the logged user by newAction and addNFTerceiros; isValidBeforeSave
    * refuses to save while it is empty.
    */
   private SearchEntityFrame pnlUsuario;
   private ContatoRadioButton rdbDestravada;
   private ContatoRadioButton rdbLancamentos;
   private ContatoRadioButton rdbLivrosFiscais;
   private ContatoRadioButton rdbNotaTerceiro;
   private ContatoRadioButton rdbTitulo;
   private ContatoRadioButton rdbTravada;
   /**
    * Its viewport is replaced by every view method, and it is set to null when there is nothing to
    * show.
    */
   private ContatoScrollPane scrollDadosConferencia;
   /**
    * Read-only on screen; its value comes only from the saved release in currentObjectToScreen,
    * while screenToCurrentObject sets the date on the object.
    */
   private ContatoDateTimeTextField txtDataLiberacao;
   private ContatoTextArea txtObservacao;

   /**
    * Creates new form LiberacaoFinanceiraNFTerceirosFrame
    */
   public LiberacaoFinanceiraNFTerceirosFrame() {
      // initComponents must run first because initFields configures widgets that are only created
      // there.
      initComponents();
      initFields();
   }

   /**
    * This method is called from within the constructor to initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is always
    * regenerated by the Form Editor.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      // The two button groups are created before the radio buttons that are added to them further
      // down.
      groupStatusLiberacao = new ContatoButtonGroup();
      groupTipoExibicao = new ContatoButtonGroup();
      pnlCabecalho = new ContatoCabecalhoPadrao();
      pnlNotaTerceiro = new SearchEntityFrame();
      pnlUsuario = new SearchEntityFrame();
      chcLiberada = new ContatoCheckBox();
      contatoTabbedPane1 = new ContatoTabbedPane();
      pnlDados = new ContatoPanel();
      scrollDadosConferencia = new ContatoScrollPane();
      contatoPanel2 = new ContatoPanel();
      rdbTitulo = new ContatoRadioButton();
      rdbNotaTerceiro = new ContatoRadioButton();
      btnIrPara = new ContatoButton();
      rdbLivrosFiscais = new ContatoRadioButton();
      rdbLancamentos = new ContatoRadioButton();
      btnPreverFiscal = new ContatoButton();
      btnPreverContabil = new ContatoButton();
      pnlObservacao = new ContatoPanel();
      jScrollPane5 = new JScrollPane();
      txtObservacao = new ContatoTextArea();
      contatoLabel2 = new ContatoLabel();
      txtDataLiberacao = new ContatoDateTimeTextField();
      pnlStatus = new ContatoPanel();
      rdbDestravada = new ContatoRadioButton();
      rdbTravada = new ContatoRadioButton();
      contatoPanel1 = new ContatoPanel();
      contatoLabel1 = new ContatoLabel();

      setLayout(new GridBagLayout());

      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
      add(pnlCabecalho, gridBagConstraints1);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
      add(pnlNotaTerceiro, gridBagConstraints1);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
      add(pnlUsuario, gridBagConstraints1);

      chcLiberada.setText("Liberada");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints1.insets = new Insets(3, 12, 0, 0);
      add(chcLiberada, gridBagConstraints1);

      // Fixed minimum and preferred sizes keep the tabbed pane at 372x130 even before its tabs
      // have any content.
      contatoTabbedPane1.setMinimumSize(new Dimension(372, 130));
      contatoTabbedPane1.setPreferredSize(new Dimension(372, 130));

      pnlDados.setMinimumSize(new Dimension(419, 108));
      pnlDados.setPreferredSize(new Dimension(419, 108));

      // The scroll pane that receives each view fills the rest of pnlDados, under the selector row
      // that sits at row 0.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.gridwidth = 4;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.weighty = 1.0;
      pnlDados.add(scrollDadosConferencia, gridBagConstraints1);

      // The view radios sit in row 0 of contatoPanel2, with Nota Completa at column 0, Titulo at
      // 1, Livros Fiscais at 2 and Lancamento Contabil at 3.
      groupTipoExibicao.add(rdbTitulo);
      rdbTitulo.setText("Titulo");
      rdbTitulo.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbTituloActionPerformed(evt);
         }
      });
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
      contatoPanel2.add(rdbTitulo, gridBagConstraints1);

      groupTipoExibicao.add(rdbNotaTerceiro);
      rdbNotaTerceiro.setText("Nota Completa");
      rdbNotaTerceiro.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbNotaTerceiroActionPerformed(evt);
         }
      });
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
      contatoPanel2.add(rdbNotaTerceiro, gridBagConstraints1);

      btnIrPara.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
      btnIrPara.setText("Ir Para");
      btnIrPara.setMinimumSize(new Dimension(103, 20));
      btnIrPara.setPreferredSize(new Dimension(103, 20));
      btnIrPara.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnIrParaActionPerformed(evt);
         }
      });
      // Spanning 6 columns on row 2 centres Ir Para under the whole selector row.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.gridwidth = 6;
      gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
      contatoPanel2.add(btnIrPara, gridBagConstraints1);

      groupTipoExibicao.add(rdbLivrosFiscais);
      rdbLivrosFiscais.setText("Livros Fiscais");
      rdbLivrosFiscais.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbLivrosFiscaisActionPerformed(evt);
         }
      });
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
      contatoPanel2.add(rdbLivrosFiscais, gridBagConstraints1);

      groupTipoExibicao.add(rdbLancamentos);
      rdbLancamentos.setText("Lancamento Contabil");
      rdbLancamentos.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            rdbLancamentosActionPerformed(evt);
         }
      });
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
      contatoPanel2.add(rdbLancamentos, gridBagConstraints1);

      btnPreverFiscal.setText("Prever Livros Fiscais");
      btnPreverFiscal.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnPreverFiscalActionPerformed(evt);
         }
      });
      // Column 2 of row 1 puts this preview button directly under the Livros Fiscais radio.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
      gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
      contatoPanel2.add(btnPreverFiscal, gridBagConstraints1);

      btnPreverContabil.setText("Prever Lan. Contabil");
      btnPreverContabil.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnPreverContabilActionPerformed(evt);
         }
      });
      // Column 3 of row 1 puts this preview button directly under the Lancamento Contabil radio.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
      gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
      contatoPanel2.add(btnPreverContabil, gridBagConstraints1);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.gridwidth = 4;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      pnlDados.add(contatoPanel2, gridBagConstraints1);

      contatoTabbedPane1.addTab("Dados Conferencia", pnlDados);

      txtObservacao.setColumns(20);
      txtObservacao.setRows(5);
      jScrollPane5.setViewportView(txtObservacao);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.weightx = 0.1;
      gridBagConstraints1.weighty = 0.1;
      pnlObservacao.add(jScrollPane5, gridBagConstraints1);

      contatoTabbedPane1.addTab("Observa\u00e7\u00e3o", pnlObservacao);

      // Weights of 1.0 with fill BOTH let the tabbed pane take all the extra space when the form
      // is resized.
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 5;
      gridBagConstraints1.gridwidth = 5;
      gridBagConstraints1.gridheight = 42;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.weighty = 1.0;
      add(contatoTabbedPane1, gridBagConstraints1);

      contatoLabel2.setText("Data Libera\u00e7\u00e3o");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints1.insets = new Insets(7, 10, 0, 0);
      add(contatoLabel2, gridBagConstraints1);

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
      add(txtDataLiberacao, gridBagConstraints1);

      pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status da Libera\u00e7\u00e3o", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

      groupStatusLiberacao.add(rdbDestravada);
      rdbDestravada.setText("Destravada");

      pnlStatus.add(rdbDestravada, new GridBagConstraints());

      groupStatusLiberacao.add(rdbTravada);
      // Travada is preselected, so a new release is saved with STATUS_TRAVADO unless the user
      // picks Destravada.
      rdbTravada.setSelected(true);
      rdbTravada.setText("Travada");

      pnlStatus.add(rdbTravada, new GridBagConstraints());

      pnlStatus.add(contatoPanel1, new GridBagConstraints());

      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
      add(pnlStatus, gridBagConstraints1);

      // Tells the user that while the release is locked the third-party note cannot be deleted.
      contatoLabel1.setText("<html>Caso a libera\u00E7\u00E3o esteja travada, <br> a Nota de Terceiros n\u00E3o poder\u00E1 ser excluida. </html>");
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.gridheight = 2;
      gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
      add(contatoLabel1, gridBagConstraints1);

      getAccessibleContext().setAccessibleDescription("");
   }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated event handlers only delegate to the matching no-argument methods below.
     */
    private void btnIrParaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIrParaActionPerformed
       btnIrParaActionPerformed();
    }//GEN-LAST:event_btnIrParaActionPerformed

    private void rdbNotaTerceiroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbNotaTerceiroActionPerformed
       showNotaCompleta();
    }//GEN-LAST:event_rdbNotaTerceiroActionPerformed

    private void rdbTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbTituloActionPerformed
       showTitulo();
    }//GEN-LAST:event_rdbTituloActionPerformed

    private void rdbLivrosFiscaisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbLivrosFiscaisActionPerformed
       showLivroFiscal();
    }//GEN-LAST:event_rdbLivrosFiscaisActionPerformed

    private void rdbLancamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbLancamentosActionPerformed
       showLancamentoContabil();
    }//GEN-LAST:event_rdbLancamentosActionPerformed

    private void btnPreverFiscalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreverFiscalActionPerformed
       preverLivrosFiscais();
    }//GEN-LAST:event_btnPreverFiscalActionPerformed

    private void btnPreverContabilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreverContabilActionPerformed
       preverLancamentoContabil();
    }//GEN-LAST:event_btnPreverContabilActionPerformed

   @Override
   public void currentObjectToScreen() {
      // With no current object the widgets are left as they are.
      if (currentObject != null) {
         LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
         // The header identifier is set only for a positive id, so a new record keeps whatever the
         // header already shows.
         if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
         }
         pnlCabecalho.setEmpresa(vo.getEmpresa());
         pnlCabecalho.setDataCadastro(vo.getDataCadastro());
         dataAtualizacao = vo.getDataAtualizacao();
         pnlUsuario.setCurrentObject(vo.getUsuario());
         pnlUsuario.currentObjectToScreen();
         txtObservacao.setText(vo.getObservacao());
         chcLiberada.setSelectedFlag(vo.getConferida());
         txtDataLiberacao.setDate(vo.getDataLiberacao());
         // The note panel is filled only when the release is linked to a note; otherwise it keeps
         // its previous content.
         if (vo.getLiberacaoNota() != null) {
            pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
            pnlNotaTerceiro.currentObjectToScreen();
         }
         // Any status other than STATUS_DESTRAVADO, including unknown values, is shown as Travada.
         if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
            rdbDestravada.setSelected(true);
         } else {
            rdbTravada.setSelected(true);
         }
         dataAtualizacao = vo.getDataAtualizacao();
      }
   }

   @Override
   public void screenToCurrentObject() {
      // A new object is built on every call, so every field the save needs has to be copied here
      // from the widgets or the stored fields.
      LiberacaoNFTerceirosFinanceiro vo = new LiberacaoNFTerceirosFinanceiro();
      if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
         vo.setIdentificador(pnlCabecalho.getIdentificador());
      }
      vo.setEmpresa(pnlCabecalho.getEmpresa());
      vo.setDataCadastro(pnlCabecalho.getDataCadastro());
      // The stored update timestamp is carried over because no widget holds it.
      vo.setDataAtualizacao(dataAtualizacao);
      vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
      vo.setObservacao(txtObservacao.getText());
      vo.setConferida(chcLiberada.isSelectedFlag());
      // The release date is stamped with the current time when the Liberada flag is 1 and the
      // saved release has no date yet; an existing date is kept.
      // Because the object is built fresh here, it is left unset when the flag is off.
      if (vo.getConferida().equals((short) 1)){
        // Example: when a saved release with id 7 and a date is still on screen, its date is kept;
        // when the record is new, so no id matches, the current time is used.
        LiberacaoNFTerceirosFinanceiro anterior = currentObject instanceof LiberacaoNFTerceirosFinanceiro ? (LiberacaoNFTerceirosFinanceiro) currentObject : null;
        if (anterior != null && vo.getIdentificador() != null && vo.getIdentificador().equals(anterior.getIdentificador()) && anterior.getDataLiberacao() != null) {
          vo.setDataLiberacao(anterior.getDataLiberacao());
        } else {
          vo.setDataLiberacao(new Timestamp(new Date().getTime()));
        }
      }
      // The status always comes from the radio group, with Travada as the fallback when Destravada
      // is not selected.
      if (rdbDestravada.isSelected()) {
         vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
      } else {
         vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
      }
      // Without a note in pnlNotaTerceiro nothing is linked, and isValidBeforeSave asks for one.
      // If the note has no release yet, a new one is created and bound to it. Otherwise the
      // existing release is reloaded by identificador through getLiberacaoNota.
      if (pnlNotaTerceiro.getCurrentObject() == null) {
         currentObject = vo;
         return;
      }
      LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
      if (lib == null) {
         lib = new LiberacaoNFTerceiros();
         lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
      } else {
         // If the search fails, getLiberacaoNota shows an error dialog and returns null, and the
         // note's own release is kept.
         LiberacaoNFTerceiros libNota = getLiberacaoNota(lib);
         if (libNota != null) {
            lib = libNota;
         }
      }
      // The release, the note's release and the note are linked in both directions, so each side
      // of the object graph points at the others before confirmAction sends it.
      vo.setLiberacaoNota(lib);
      lib.setLiberacaoFinanceira(vo);
      ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
      currentObject = vo;
   }

   @Override
   public CoreBaseDAO getDAO() {
      // Supplies the DAO BasePanel uses for the financial release records this form edits.
      return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFinanceiro();
   }

   @Override
   public void getFirstFocus() {
      // The first focus goes to the user panel.
      pnlUsuario.requestFocus();
   }

   @Override
   public void objectChanged(Object change, Object source) {
      // A null change is ignored.
      if (change != null) {
         NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
         // In any state other than 0, a note that already has a financial release is refused: an
         // error is shown and the note panel is cleared.
         if (getCurrentState() != 0) {
            if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null) {
               DialogsHelper.showError("Nota ja possui libera\u00E7\u00E3o financeira!");
               pnlNotaTerceiro.clear();
            } else {
               rdbTitulo.setSelected(true);
            }
         }
         // The title view is selected and shown whatever the branch above did; if the panel was
         // cleared, showTitulo takes its no-note path.
         rdbTitulo.setSelected(true);
         showTitulo();
      }
   }

   @Override
   public void objectFindChanged(Object change, Object source) {
      // Same rules as objectChanged, applied when the note comes from a search, so both ways of
      // choosing a note behave the same.
      if (change != null) {
         NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
         if (getCurrentState() != 0) {
            if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null) {
               DialogsHelper.showError("Nota ja possui libera\u00E7\u00E3o financeira!");
               pnlNotaTerceiro.clear();
            } else {
               rdbTitulo.setSelected(true);
            }
         }
         rdbTitulo.setSelected(true);
         showTitulo();
      }
   }

   /**
    * Returns the given release unchanged when it is null or has no identificador; otherwise it
    * returns a freshly loaded copy found by that identificador.
    */
   private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
      LiberacaoNFTerceiros l = null;
      if (lib != null && lib.getIdentificador() != null) {
         try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
            b.and().equal("identificador", lib.getIdentificador());
            // The criteria hold a single equality on identificador, so at most one release is
            // expected back.
            l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
         } catch (ExceptionService ex) {
            // A search failure is logged and shown to the user, and the method then returns null
            // instead of throwing.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Libera\u00E7\u00E3o de Titulos!");
         }
      } else {
         l = lib;
      }
      return l;
   }

   @Override
   public void newAction() throws ExceptionService {
      // The base action runs first; the user and note fields are filled afterwards.
      super.newAction();
      pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
      pnlUsuario.currentObjectToScreen();
      // The dialog is opened with the LIBERACAO_FINANCEIRA constant, and whatever note it returns
      // is placed in the note panel.
      NotaFiscalTerceiros vo = (NotaFiscalTerceiros) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_FINANCEIRA);
      pnlNotaTerceiro.setCurrentObject(vo);
      pnlNotaTerceiro.currentObjectToScreen();
      // The note panel stays editable for a new record, unlike editAction, which locks it.
      pnlNotaTerceiro.setEnabled(true);
   }

   private void initFields() {
      // The search panels need their DAOs before they can look up notes and users.
      pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
      pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
      pnlUsuario.setReadOnly();
      // Without this registration, choosing a note would not open the title view or run the
      // duplicate-release check.
      pnlNotaTerceiro.addEntityChangedListener(this);
      // Read-only because the release date is decided in screenToCurrentObject, not typed by the
      // user.
      txtDataLiberacao.setReadOnly();
      txtObservacao.setColuns(1000);
      contatoPanel2.setDontController();
   }

   @Override
   public void confirmAction() throws ExceptionService {
      // With no current object nothing is saved.
      if (currentObject != null) {
         try {
            LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            // The service receives the release together with the purchase options and the
            // accounting company taken from StaticObjects.
            r.setAttribute("liberacaoFinanceira", vo);
            r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
            r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
            // The object returned by the service replaces currentObject, so the form goes on with
            // what the service returns.
            currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFinanceiraNFTerceiros");
         } catch (ExceptionService ex) {
            // Service errors are rethrown with a save message in front of the original message.
            throw new ExceptionService("Erro ao salvar a conferência financeira da nota! " + ex.getMessage());
         }
      }
   }

   @Override
   public void deleteAction() throws ExceptionService {
      if (currentObject != null) {
         LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
         // Deletion is refused only when conferidaTotalmente is exactly 1; null or any other value
         // lets it go ahead.
         if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
            throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
         }
         try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("liberacaoFinanceira", vo);
            r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
            r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
            // Success is reported only when the service returns true; a service error is shown in
            // a dialog and not rethrown, so the caller sees no exception.
            Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoFinanceiraNFTerceiros");
            if (ret) {
               DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
            }
         } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao excluir a Liberação! " + ex.getMessage());
         }
      }
   }

   @Override
   public void editAction() throws ExceptionService {
      LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
      // The same fully-checked guard as deleteAction, applied before the form enters edit mode.
      if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1)) {
         throw new ExceptionService("Não é possível editar esta liberação, pois a nota já foi totalmente conferida!");
      }
      super.editAction();
      // The note is locked after the base edit action, so an existing release cannot be moved to
      // another note.
      pnlNotaTerceiro.setEnabled(false);
   }

   @Override
   public Object cloneObject(Object toClone) throws ExceptionService {
      // Cloning is always refused for this record.
      throw new ExceptionService("Operação não Permitida!");
   }

   @Override
   public boolean isValidBeforeSave() {
      Boolean retValue = true;
      LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) currentObject;
      // The note is checked before the user; the first missing value shows an error, takes the
      // focus and stops the check.
      if (pnlNotaTerceiro.getCurrentObject() == null) {
         DialogsHelper.showError("Informe uma Nota Fiscal de Terceiros!");
         pnlNotaTerceiro.requestFocus();
         return false;
      }
      if (pnlUsuario.getCurrentObject() == null) {
         DialogsHelper.showError("Informe um Usuário valido!");
         pnlUsuario.requestFocus();
         return false;
      }
      return retValue;
   }

   /**
    * Puts a BasePanel into the data tab in read-only form; the panel is kept in currentBasePanel
    * for Ir Para.
    */
   private void showPanelDadosConferencia(BasePanel bp, Object currentObject) {
      try {
         // currentBasePanel is assigned before anything can fail, so after a
         // FrameDependenceException it still points at the panel that did not load.
         currentBasePanel = bp;
         bp.putClientProperty("ACCESS", 0);
         ContatoManageComponents.manageComponentsState(bp, 0, false, 4);
         // A list is loaded as the panel's list and positioned on its first entry; any other value
         // becomes the panel's single current object.
         if (currentObject instanceof List) {
            bp.setList((List) currentObject);
            bp.first();
            bp.callCurrentObjectToScreen();
         } else {
            bp.setCurrentObject(currentObject);
         }
         // For lists this is the second screen refresh, after the one that follows first().
         bp.callCurrentObjectToScreen();
         bp.afterShow();
         // The panel enters the scroll pane only after it has been filled.
         scrollDadosConferencia.setViewportView(bp);
      } catch (FrameDependenceException ex) {
         logger.error("Erro ao carregar os dados do frame! ", ex);
         DialogsHelper.showError("Erro ao carregar os dados do frame! " + ex.getCause());
      }
   }

   /**
    * Does nothing until a view has been shown.
    */
   private void btnIrParaActionPerformed() {
      if (currentBasePanel == null) {
         return;
      }
      // Titles open TituloFrame with the whole title list, but only if access is allowed and the
      // selected title already has an identificador.
      if (currentBasePanel instanceof LiberacaoFinanceiraTituloFrame) {
         if (MenuDispatcher.canAcess(new TituloFrame().getClass()) && currentBasePanel.getCurrentObject() != null && ((Titulo) currentBasePanel.getCurrentObject()).getIdentificador() != null) {
            MenuDispatcher.gotToResource(new LinkClass(new TituloFrame().getClass()).setCurrentList(currentBasePanel.getList()).setState(0));
         }
      } else {
         // Any other panel opens a screen of its own class with its current object, again only if
         // access is allowed.
         if (MenuDispatcher.canAcess(currentBasePanel.getClass())) {
            MenuDispatcher.gotToResource(new LinkClass(currentBasePanel.getClass()).setCurrentObject(currentBasePanel.getCurrentObject()).setState(0));
         }
      }
   }

   /**
    * Shows the selected note in a new NotaFiscalTerceirosFrame each time it is called.
    */
   private void showNotaCompleta() {
      if (pnlNotaTerceiro.getCurrentObject() != null) {
         NotaFiscalTerceirosFrame pnlPessoaFrame = new NotaFiscalTerceirosFrame();
         showPanelDadosConferencia(pnlPessoaFrame, pnlNotaTerceiro.getCurrentObject());
      } else {
         DialogsHelper.showError("Primeiro, selecione uma pessoa.");
      }
   }

   private void showTitulo() {
      // getTitulos is called before the null check but returns an empty list for a null note.
      List<Titulo> titulos = getTitulos(pnlNotaTerceiro.getCurrentObject());
      if (pnlNotaTerceiro.getCurrentObject() != null) {
         // An empty title list only triggers an info message; the empty title panel is still
         // shown.
         if (titulos == null || titulos.isEmpty()) {
            DialogsHelper.showInfo("A nota não possui Titulos!");
         }
         LiberacaoFinanceiraTituloFrame pnlTitulos = new LiberacaoFinanceiraTituloFrame(titulos);
         showPanelDadosConferencia(pnlTitulos, titulos);
      } else {
         // With no note, the view is cleared and the Ir Para target is reset.
         currentBasePanel = null;
         scrollDadosConferencia.setViewportView(null);
         DialogsHelper.showError("Primeiro, selecione uma nota ou a nota não ainda não possui titulos!");
      }
   }

   private List<LancamentoCtbGerencial> getLancamentos(Object currentObject) {
      List<LancamentoCtbGerencial> aux = new ArrayList<>();
      NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
      if (vo != null) {
         for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
            for (Titulo t : i.getTitulos()) {
               aux.addAll(t.getLancCtbGerencial());
            }
         }
      }
      return aux;
   }

   /**
    * Joins the titles of every payment entry in order; for example, entries with 2 and 1 titles
    * give a list of 3. A null note gives an empty list.
    */
   private List<Titulo> getTitulos(Object currentObject) {
      List<Titulo> aux = new ArrayList<>();
      NotaFiscalTerceiros vo = (NotaFiscalTerceiros) currentObject;
      if (vo != null) {
         for (InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()) {
            aux.addAll(i.getTitulos());
         }
      }
      return aux;
   }

   /**
    * Entry point for other screens that open this form with a given note.
    */
   public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
      addNFTerceiros(nf);
   }

   private void addNFTerceiros(NotaFiscalTerceiros nota) {
      // The note is set and displayed, and the logged user becomes the release's user.
      pnlNotaTerceiro.setAndShowCurrentObject(nota);
      pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
      pnlUsuario.currentObjectToScreen();
   }

   /**
    * Works out the fiscal books the selected note would produce without saving them, then shows
    * them in the data tab.
    */
   private void preverLivrosFiscais() {
      try {
         NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
         if (nt == null) {
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
            return;
         }
         // The summary is built from the note's items, an empty list, its fiscal document model,
         // document situation, and service state and city.
         livrosFiscais = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nt.getItemNotaTerceiros(), new ArrayList(), nt.getModeloDocFiscal(), nt.getSituacaoDocumento(), nt.getUfPrestacao(), nt.getCidadePrestacao());
         // Remembers which note instance the preview belongs to, so showLivroFiscal can check
         // whether it still applies.
         notaLivrosFiscais = nt;
         LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
         showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
      } catch (ExceptionAvaliadorExpressoes ex) {
         logger.error(ex.getCause(), ex);
         DialogsHelper.showError("Erro ao tentar prever os Livros Fiscais!");
      }
   }

   /**
    * Builds the accounting lot the note would generate through integrarNotaFiscalTerceiros and
    * shows its entries.
    */
   private void preverLancamentoContabil() {
      try {
         NotaFiscalTerceiros nt = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
         if (nt == null) {
            DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
            return;
         }
         // The lot is kept in loteContabil; showLancamentoContabil reads the note's own lot, not
         // this field.
         loteContabil = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(nt);
         LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(loteContabil.getLancamentos());
         showPanelDadosConferencia(pnlLancamentos, loteContabil.getLancamentos());
      } catch (ExceptionService ex) {
         logger.error(ex.getCause(), ex);
         DialogsHelper.showError("Erro ao tentar prever os Lançamentos Contabeis!");
      }
   }

   /**
    * Shows the note's saved fiscal books first, then a preview made for the same note, and
    * otherwise an empty view.
    */
   private void showLivroFiscal() {
      NotaFiscalTerceiros notaAtual = (NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject();
      List<LivroFiscal> listLivros = notaAtual != null ? notaAtual.getLivrosFiscais() : null;
      // The fiscal preview button is shown and the accounting one hidden while this view is
      // active.
      btnPreverFiscal.setVisible(true);
      btnPreverContabil.setVisible(false);
      if (pnlNotaTerceiro.getCurrentObject() != null) {
         if (listLivros != null && !listLivros.isEmpty()) {
            LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
            showPanelDadosConferencia(pnlLivrosFiscais, listLivros);
         } else if (livrosFiscais != null && !livrosFiscais.isEmpty() && notaLivrosFiscais == notaAtual) {
            LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
            showPanelDadosConferencia(pnlLivrosFiscais, livrosFiscais);
         } else {
            // A note with neither saved books nor a matching preview gets an empty view without an
            // error, so the user can press Prever Livros Fiscais.
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
         }
      } else {
         currentBasePanel = null;
         scrollDadosConferencia.setViewportView(null);
         DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
      }
   }

   /**
    * Shows the entries of the lot already attached to the note, or an empty view when the note has
    * no lot.
    */
   private void showLancamentoContabil() {
      // The accounting preview button is shown and the fiscal one hidden while this view is
      // active.
      btnPreverFiscal.setVisible(false);
      btnPreverContabil.setVisible(true);
      if (pnlNotaTerceiro.getCurrentObject() != null) {
         if (((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil() != null) {
            LiberacaoFiscalLancamentoFrame pnlLancamentos = new LiberacaoFiscalLancamentoFrame(((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil().getLancamentos());
            showPanelDadosConferencia(pnlLancamentos, ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLoteContabil().getLancamentos());
         } else {
            currentBasePanel = null;
            scrollDadosConferencia.setViewportView(null);
         }
      } else {
         currentBasePanel = null;
         scrollDadosConferencia.setViewportView(null);
         DialogsHelper.showError("Primeiro, selecione uma Nota de Terceiros!");
      }
   }

}

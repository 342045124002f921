/*
 * Provides a Swing form for creating, editing and deleting a single accounting entry (Lancamento)
 * inside a numbered accounting lot (LoteContabil), with debit and credit accounts, value, history
 * text and result centre. The lot is chosen by number: newAction fetches the next number,
 * procuraLote looks the lot up, and classificaLote shows its status and locks the date and centre
 * when the lot already exists. Two fields hold the shared state: loteContabil is the lot the next
 * save attaches to, and ultimoLancamento is the most recent entry, which
 * recuperaLancamentoAnterior reloads after clearing, saving and deleting. Focus handlers use
 * ultimoLancamento to pre-fill the date, value and accounts. screenToCurrentObject builds the
 * entry from the fields, and isValidBeforeSave checks it before the base class saves it.
 * showLancamentoDialog reuses the same form in a modal dialog for changing one existing entry.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JTextField;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LoteContabilService;
import mentor.util.Constants;
import mentor.utilities.lancamento.LancamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements the New, Edit and Delete action hooks and the option menu. It also receives
 * entity-change callbacks from both account search panels and focus callbacks from their code
 * fields; initFields registers both kinds of listener.
 */
public class LancamentoFrame extends BasePanel
   implements New, Edit, Delete, OptionMenuClass, EntityChangedListener, FocusListener {

   /**
    * Lot that the entry on screen belongs to, or that a new entry will be attached to. newAction,
    * procuraLote, currentObjectToScreen and recuperaLancamentoAnterior set it, and clearScreen
    * sets it back to null. classificaLote replaces a null value with a fresh unsaved lot, so after
    * a lot lookup it is never null.
    */
   private LoteContabil loteContabil = null;
   private ContatoCheckBox chcGerado;
   private ContatoComboBox cmbCentroResultadoContFinanceira;
   private ContatoLabel contatoLabel1;
   private ContatoPanel contatoPanel1;
   private ContatoPanel contatoPanel2;
   private ContatoPanel contatoPanel3;
   private ContatoPanel contatoPanel4;
   private ContatoLabel lblCodigo;
   private ContatoLabel lblContaCredLancAnterior;
   private ContatoLabel lblContaDebitoLancAnterior;
   private ContatoLabel lblDataLancAnterior;
   private ContatoLabel lblDataLancamento;
   private ContatoLabel lblHistoricoPadraoLancAnterior;
   private ContatoLabel lblLote;
   private ContatoLabel lblNumeroLoteFechamento;
   private ContatoLabel lblValorCreditoFechamento;
   private ContatoLabel lblValorCreditoFechamento1;
   private ContatoLabel lblValorDebitoFechamento;
   private ContatoLabel lblValorFechamento;
   private ContatoLabel lblValorFechamento1;
   private ContatoLabel lblValorLancAnterior;
   private ContatoLabel lblValorLancamento;
   private ContatoLabel lblVersaoLayoutPisConfins1;
   private ContatoPanel pnlDadosSaldoConta;
   private ContatoPanel pnlEmpresa;
   private ContatoPanel pnlFechamentoLote;
   private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
   private ContatoPanel pnlLancamentoAnterior;
   private PlanoContaSearchFrame pnlPlanoContaCred;
   private PlanoContaSearchFrame pnlPlanoContaDeb;
   private ContatoMaskTextField txtContaCreditoLancAnterior;
   private ContatoMaskTextField txtContaDebLancAnterior;
   private DataCadastroTextField txtDataCadastro;
   private ContatoTextField txtDataLancAnterior;
   private ContatoDateTextField txtDataLancamento;
   private EmpresaTextField txtEmpresa;
   private ContatoTextField txtHistoricoPadraoLancAnterior;
   private IdentificadorTextField txtIdentificador;
   private ContatoLongTextField txtLote;
   private ContatoTextField txtNumeroLoteFechamento;
   private ContatoDoubleTextField txtSaldoContaCred;
   private ContatoDoubleTextField txtSaldoContaDeb;
   private ContatoTextField txtStatusLote;
   private ContatoDoubleTextField txtValorCreditoFechamento;
   private ContatoDoubleTextField txtValorDebitoFechamento;
   private ContatoDoubleTextField txtValorFechamento;
   private ContatoDoubleTextField txtValorLancAnterior;
   private ContatoDoubleTextField txtValorLancamento;

   /**
    * Builds the whole layout. pnlEmpresa sits across the top row with the identifier, registration
    * date and company. contatoPanel2 in the left column holds the lot row, the result centre, the
    * two account panels, the value and the history panel. contatoPanel1 on the right stacks the
    * last-entry panel, the lot closing totals and the account balances.
    */
   private void initComponents() {
      contatoPanel2 = new ContatoPanel();
      txtValorLancamento = new ContatoDoubleTextField();
      lblValorLancamento = new ContatoLabel();
      pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
      contatoPanel3 = new ContatoPanel();
      txtStatusLote = new ContatoTextField();
      txtLote = new ContatoLongTextField();
      lblLote = new ContatoLabel();
      contatoPanel4 = new ContatoPanel();
      pnlPlanoContaCred = new PlanoContaSearchFrame();
      pnlPlanoContaDeb = new PlanoContaSearchFrame();
      txtDataLancamento = new ContatoDateTextField();
      lblDataLancamento = new ContatoLabel();
      chcGerado = new ContatoCheckBox();
      contatoLabel1 = new ContatoLabel();
      lblVersaoLayoutPisConfins1 = new ContatoLabel();
      cmbCentroResultadoContFinanceira = new ContatoComboBox();
      pnlEmpresa = new ContatoPanel();
      lblCodigo = new ContatoLabel();
      txtDataCadastro = new DataCadastroTextField();
      txtEmpresa = new EmpresaTextField();
      txtIdentificador = new IdentificadorTextField();
      contatoPanel1 = new ContatoPanel();
      pnlLancamentoAnterior = new ContatoPanel();
      lblDataLancAnterior = new ContatoLabel();
      txtDataLancAnterior = new ContatoTextField();
      lblContaCredLancAnterior = new ContatoLabel();
      txtContaCreditoLancAnterior = new ContatoMaskTextField();
      lblContaDebitoLancAnterior = new ContatoLabel();
      lblHistoricoPadraoLancAnterior = new ContatoLabel();
      txtHistoricoPadraoLancAnterior = new ContatoTextField();
      lblValorLancAnterior = new ContatoLabel();
      txtContaDebLancAnterior = new ContatoMaskTextField();
      txtValorLancAnterior = new ContatoDoubleTextField();
      pnlFechamentoLote = new ContatoPanel();
      lblNumeroLoteFechamento = new ContatoLabel();
      lblValorDebitoFechamento = new ContatoLabel();
      lblValorCreditoFechamento = new ContatoLabel();
      lblValorFechamento = new ContatoLabel();
      txtNumeroLoteFechamento = new ContatoTextField();
      txtValorDebitoFechamento = new ContatoDoubleTextField();
      txtValorCreditoFechamento = new ContatoDoubleTextField();
      txtValorFechamento = new ContatoDoubleTextField();
      pnlDadosSaldoConta = new ContatoPanel();
      lblValorCreditoFechamento1 = new ContatoLabel();
      lblValorFechamento1 = new ContatoLabel();
      txtSaldoContaCred = new ContatoDoubleTextField();
      txtSaldoContaDeb = new ContatoDoubleTextField();

      setAutoscrolls(true);
      setMaximumSize(new Dimension(750, 600));
      setMinimumSize(new Dimension(200, 18));
      setPreferredSize(new Dimension(200, 18));
      setLayout(new GridBagLayout());

      contatoPanel2.setMinimumSize(new Dimension(700, 500));
      contatoPanel2.setPreferredSize(new Dimension(650, 500));

      txtValorLancamento.setMinimumSize(new Dimension(110, 25));
      txtValorLancamento.setPreferredSize(new Dimension(110, 25));
      txtValorLancamento.putClientProperty("ACCESS", 1);
      // Each time the value field gains focus, txtValorLancamentoFocusGained may copy the last
      // entry's value into it.
      txtValorLancamento.addFocusListener(new FocusAdapter() {
         @Override
         public void focusGained(FocusEvent evt) {
            txtValorLancamentoFocusGained(evt);
         }
      });
      // A new GridBagConstraints is created for every component, so no anchor, inset or weight
      // carries over from the previous add.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 3, 0);
      contatoPanel2.add(txtValorLancamento, gridBagConstraints);

      lblValorLancamento.setText("Valor Lançamento");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(4, 5, 0, 0);
      contatoPanel2.add(lblValorLancamento, gridBagConstraints);

      pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(520, 100));
      pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(520, 100));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(5, 0, 0, 0);
      contatoPanel2.add(pnlHistoricoPadraoFrame, gridBagConstraints);

      contatoPanel3.setMinimumSize(new Dimension(600, 176));
      contatoPanel3.setPreferredSize(new Dimension(600, 220));

      txtStatusLote.setToolTipText("Estatus do Lote");
      txtStatusLote.setMinimumSize(new Dimension(100, 18));
      txtStatusLote.setPreferredSize(new Dimension(100, 18));
      txtStatusLote.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 4, 0, 0);
      contatoPanel3.add(txtStatusLote, gridBagConstraints);

      txtLote.putClientProperty("ACCESS", 1);
      // Leaving the lot field runs the lot lookup, so the status, date and closing totals follow
      // whatever number was typed.
      txtLote.addFocusListener(new FocusAdapter() {
         @Override
         public void focusLost(FocusEvent evt) {
            txtLoteFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel3.add(txtLote, gridBagConstraints);

      lblLote.setText("Lote");
      lblLote.setMinimumSize(new Dimension(60, 14));
      lblLote.setPreferredSize(new Dimension(60, 14));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 2, 0);
      contatoPanel3.add(lblLote, gridBagConstraints);

      contatoPanel4.setMinimumSize(new Dimension(550, 150));
      contatoPanel4.setPreferredSize(new Dimension(550, 150));

      pnlPlanoContaCred.setBorder(BorderFactory.createTitledBorder("Plano Conta Credito"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      // The credit panel is placed at column 0, row 1 of contatoPanel4.
      contatoPanel4.add(pnlPlanoContaCred, gridBagConstraints);

      pnlPlanoContaDeb.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      // With default constraints the debit panel takes the relative position after the credit
      // panel, so the two account panels sit next to each other.
      contatoPanel4.add(pnlPlanoContaDeb, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      contatoPanel3.add(contatoPanel4, gridBagConstraints);

      txtDataLancamento.setToolTipText("Informe a Data do Lançamento");
      txtDataLancamento.putClientProperty("ACCESS", 1);
      // Only focus gain does anything here: it pre-fills the date from the last entry. The
      // focus-lost handler is empty.
      txtDataLancamento.addFocusListener(new FocusAdapter() {
         @Override
         public void focusGained(FocusEvent evt) {
            txtDataLancamentoFocusGained(evt);
         }
         @Override
         public void focusLost(FocusEvent evt) {
            txtDataLancamentoFocusLost(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel3.add(txtDataLancamento, gridBagConstraints);

      lblDataLancamento.setText("Dt. Lote");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel3.add(lblDataLancamento, gridBagConstraints);

      chcGerado.setText("Gerado");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(13, 2, 0, 0);
      contatoPanel3.add(chcGerado, gridBagConstraints);

      contatoLabel1.setText("Status");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel3.add(contatoLabel1, gridBagConstraints);

      lblVersaoLayoutPisConfins1.setText("Centro Resultado");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      contatoPanel3.add(lblVersaoLayoutPisConfins1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel3.add(cmbCentroResultadoContFinanceira, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      contatoPanel2.add(contatoPanel3, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridheight = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weighty = 1.0;
      add(contatoPanel2, gridBagConstraints);

      lblCodigo.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      pnlEmpresa.add(lblCodigo, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(0, 5, 0, 5);
      pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      pnlEmpresa.add(txtEmpresa, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 4, 0, 0);
      pnlEmpresa.add(txtIdentificador, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(pnlEmpresa, gridBagConstraints);

      // Read-only summary of the most recent entry, filled by recuperaLancamentoAnterior and
      // emptied by clearLancamentoAnterior.
      pnlLancamentoAnterior.setBorder(BorderFactory.createTitledBorder("Último Lançamento"));
      pnlLancamentoAnterior.setMinimumSize(new Dimension(250, 170));
      pnlLancamentoAnterior.setPreferredSize(new Dimension(250, 190));

      lblDataLancAnterior.setText("Data");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      pnlLancamentoAnterior.add(lblDataLancAnterior, gridBagConstraints);

      txtDataLancAnterior.setHorizontalAlignment(JTextField.CENTER);
      txtDataLancAnterior.setToolTipText("Data do último Lançamento");
      txtDataLancAnterior.setMinimumSize(new Dimension(100, 18));
      txtDataLancAnterior.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlLancamentoAnterior.add(txtDataLancAnterior, gridBagConstraints);

      lblContaCredLancAnterior.setText("Conta Débito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      pnlLancamentoAnterior.add(lblContaCredLancAnterior, gridBagConstraints);

      txtContaCreditoLancAnterior.setToolTipText("Conta à Crédito do último Lançamento");
      txtContaCreditoLancAnterior.setMinimumSize(new Dimension(100, 18));
      txtContaCreditoLancAnterior.putClientProperty("ACCESS", 0);
      txtContaCreditoLancAnterior.setFormatterFactory(PlanoContaFormatter.getCompletoFormatter());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlLancamentoAnterior.add(txtContaCreditoLancAnterior, gridBagConstraints);

      lblContaDebitoLancAnterior.setText("Conta Crédito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      pnlLancamentoAnterior.add(lblContaDebitoLancAnterior, gridBagConstraints);

      lblHistoricoPadraoLancAnterior.setText("Histórico Padronizado");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      pnlLancamentoAnterior.add(lblHistoricoPadraoLancAnterior, gridBagConstraints);

      txtHistoricoPadraoLancAnterior.setHorizontalAlignment(JTextField.RIGHT);
      txtHistoricoPadraoLancAnterior.setToolTipText("Histórico Padronizado do último Lançamento");
      txtHistoricoPadraoLancAnterior.setMinimumSize(new Dimension(100, 18));
      txtHistoricoPadraoLancAnterior.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlLancamentoAnterior.add(txtHistoricoPadraoLancAnterior, gridBagConstraints);

      lblValorLancAnterior.setText("Valor");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(3, 0, 0, 0);
      pnlLancamentoAnterior.add(lblValorLancAnterior, gridBagConstraints);

      txtContaDebLancAnterior.setToolTipText("Conta à débito do último Lançamento");
      txtContaDebLancAnterior.setMinimumSize(new Dimension(100, 18));
      txtContaDebLancAnterior.putClientProperty("ACCESS", 0);
      txtContaDebLancAnterior.setFormatterFactory(PlanoContaFormatter.getCompletoFormatter());
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlLancamentoAnterior.add(txtContaDebLancAnterior, gridBagConstraints);

      txtValorLancAnterior.setToolTipText("Valor do último Lançamento");
      txtValorLancAnterior.setMinimumSize(new Dimension(100, 18));
      txtValorLancAnterior.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlLancamentoAnterior.add(txtValorLancAnterior, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.ipadx = 1;
      gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
      contatoPanel1.add(pnlLancamentoAnterior, gridBagConstraints);

      // Closing figures of the current lot: number, debit total, credit total and balance.
      // resumoLoteToScreen fills them and clearResumoLote resets them to empty and zero.
      pnlFechamentoLote.setBorder(BorderFactory.createTitledBorder("Fechamento do Lote"));
      pnlFechamentoLote.setMinimumSize(new Dimension(250, 150));
      pnlFechamentoLote.setPreferredSize(new Dimension(250, 190));

      lblNumeroLoteFechamento.setText("Número do Lote");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      pnlFechamentoLote.add(lblNumeroLoteFechamento, gridBagConstraints);

      lblValorDebitoFechamento.setText("Valor Débito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 0, 0, 0);
      pnlFechamentoLote.add(lblValorDebitoFechamento, gridBagConstraints);

      lblValorCreditoFechamento.setText("Valor Crédito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 0, 0, 0);
      pnlFechamentoLote.add(lblValorCreditoFechamento, gridBagConstraints);

      lblValorFechamento.setText("Valor Fechamento");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 0, 0, 0);
      pnlFechamentoLote.add(lblValorFechamento, gridBagConstraints);

      txtNumeroLoteFechamento.setHorizontalAlignment(JTextField.RIGHT);
      txtNumeroLoteFechamento.setToolTipText("Número do Lote");
      txtNumeroLoteFechamento.setMinimumSize(new Dimension(100, 18));
      txtNumeroLoteFechamento.setPreferredSize(new Dimension(100, 18));
      txtNumeroLoteFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlFechamentoLote.add(txtNumeroLoteFechamento, gridBagConstraints);

      txtValorDebitoFechamento.setToolTipText("Somatório dos Valores à Débito ");
      txtValorDebitoFechamento.setMinimumSize(new Dimension(100, 18));
      txtValorDebitoFechamento.setPreferredSize(new Dimension(100, 18));
      txtValorDebitoFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlFechamentoLote.add(txtValorDebitoFechamento, gridBagConstraints);

      txtValorCreditoFechamento.setToolTipText("Somatório dos valores à Crédito");
      txtValorCreditoFechamento.setMinimumSize(new Dimension(100, 18));
      txtValorCreditoFechamento.setPreferredSize(new Dimension(100, 18));
      txtValorCreditoFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlFechamentoLote.add(txtValorCreditoFechamento, gridBagConstraints);

      txtValorFechamento.setToolTipText("Valor Fechamento");
      txtValorFechamento.setMinimumSize(new Dimension(100, 18));
      txtValorFechamento.setPreferredSize(new Dimension(100, 18));
      txtValorFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlFechamentoLote.add(txtValorFechamento, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      contatoPanel1.add(pnlFechamentoLote, gridBagConstraints);

      // Current balances of the chosen credit and debit accounts, filled by showResumoConta.
      // initFields makes the panel read-only.
      pnlDadosSaldoConta.setBorder(BorderFactory.createTitledBorder("Dados das contas"));
      pnlDadosSaldoConta.setMinimumSize(new Dimension(250, 100));
      pnlDadosSaldoConta.setPreferredSize(new Dimension(250, 100));

      lblValorCreditoFechamento1.setText("Saldo Conta Credito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 0, 0, 0);
      pnlDadosSaldoConta.add(lblValorCreditoFechamento1, gridBagConstraints);

      lblValorFechamento1.setText("Saldo Conta Debito");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets(2, 0, 0, 0);
      pnlDadosSaldoConta.add(lblValorFechamento1, gridBagConstraints);

      txtSaldoContaCred.setToolTipText("Somatório dos valores à Crédito");
      txtSaldoContaCred.setMinimumSize(new Dimension(100, 18));
      txtSaldoContaCred.setPreferredSize(new Dimension(100, 18));
      txtValorCreditoFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlDadosSaldoConta.add(txtSaldoContaCred, gridBagConstraints);

      txtSaldoContaDeb.setToolTipText("Valor Fechamento");
      txtSaldoContaDeb.setMinimumSize(new Dimension(100, 18));
      txtSaldoContaDeb.setPreferredSize(new Dimension(100, 18));
      txtValorFechamento.putClientProperty("ACCESS", 0);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 5;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(3, 5, 0, 0);
      pnlDadosSaldoConta.add(txtSaldoContaDeb, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      contatoPanel1.add(pnlDadosSaldoConta, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridheight = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
      gridBagConstraints.weightx = 0.1;
      add(contatoPanel1, gridBagConstraints);
   }

   private void txtHistoricoFinalKeyPressed(KeyEvent evt) {
   }

   private void txtHistoricoFinalFocusLost(FocusEvent evt) {
   }

    /**
     * Pre-fills the lot date from the last entry, but only when the frame state is 2, a last entry
     * exists, and the field text is empty after ClearUtil.refina and trimming. The text is
     * selected so typing replaces it. If the last entry's date falls in a closed period,
     * validarData returns false and the field is cleared, so a closed date is never offered. A
     * typed date is never overwritten.
     */
    private void txtDataLancamentoFocusGained(FocusEvent evt) {
       if (getCurrentState() == 2 && getUltimoLancamento() != null && ClearUtil.refina(txtDataLancamento.getText()).trim().length() <= 0) {
           if (getUltimoLancamento().getDataCadastro() != null){
               if(validarData(getUltimoLancamento().getDataCadastro())){
                 txtDataLancamento.setText(DateUtil.dateToStr(getUltimoLancamento().getDataCadastro()));
                 txtDataLancamento.selectAll();
               }else{
                 txtDataLancamento.setDate(null);
               }
           }
       }
    }

   /**
    * Delegates to the public no-argument version, which other code can call without an event.
    */
   private void txtLoteFocusLost(FocusEvent evt) {
      txtLoteFocusLost();
   }

   /**
    * In state 2, every time the field gains focus the last entry's value replaces whatever the
    * field holds, as long as that value is not null. Unlike the date, the field is not checked for
    * emptiness first.
    */
   private void txtValorLancamentoFocusGained(FocusEvent evt) {
      if (getCurrentState() == 2 && getUltimoLancamento() != null && getUltimoLancamento().getValor() != null) {
          getTxtValorLancamento().setValue(getUltimoLancamento().getValor());
      }
   }

   private void txtDataLancamentoFocusLost(FocusEvent evt) {
   }

   /**
    * Shared by the static validarData and by the dialog's save listener as well as the instance
    * methods.
    */
   private static Logger logger = Logger.getLogger(LancamentoFrame.class);
   /**
    * Most recent entry as returned by the findUltimoLancamento service call; in
    * showLancamentoDialog it is the entry being edited. It supplies the defaults for date, value,
    * accounts and history. null means there are no defaults.
    */
   private Lancamento ultimoLancamento = null;

   /**
    * Creates new form LancamentoFrame
    */
   public LancamentoFrame() {
      // initFields registers listeners on components that initComponents creates, so it must run
      // second.
      initComponents();
      initFields();
   }

   /**
    * Registers this frame as the entity listener of both account panels, so objectFindChanged
    * refreshes the balances. It also registers this frame as the focus listener of their code
    * fields, so focusGained can pre-fill accounts from the last entry. The result-centre list
    * starts read-only; classificaLote enables or disables it later.
    */
   private void initFields() {
      chcGerado.setReadOnly();
      pnlDadosSaldoConta.setReadOnly();
      pnlPlanoContaCred.addEntityChangedListener(this);
      pnlPlanoContaDeb.addEntityChangedListener(this);
      pnlPlanoContaCred.getTxtIdentificadorCodigo().addFocusListener(this);
      pnlPlanoContaDeb.getTxtIdentificadorCodigo().addFocusListener(this);
      cmbCentroResultadoContFinanceira.setReadOnly();
   }

   /**
    * The lot number comes from the loteContabil field while the totals come from l. Both callers
    * assign the field to the same lot before calling, so the two agree. A null lot number leaves
    * the number field unchanged.
    */
   private void resumoLoteToScreen(LoteContabil l) {
      if (loteContabil.getNumeroLote() != null) {
         txtNumeroLoteFechamento.setText(loteContabil.getNumeroLote().toString());
      }
      txtValorCreditoFechamento.setDouble(l.getTotalCreditos());
      txtValorDebitoFechamento.setDouble(l.getTotalDebitos());
      txtValorFechamento.setDouble(l.getSaldo());
   }

   /**
    * Status is "Fechado" only when the lot balance is exactly zero. For example, 500 debited and
    * 500 credited gives a balance of 0 and "Fechado". A null or non-zero balance gives "Aberto".
    * An existing lot forces its date and result centre and locks both fields, so every entry in it
    * shares them. Without a lot, a new unsaved lot is started and both fields are unlocked.
    */
   private void classificaLote() {
      if (loteContabil != null) {
         //Classificacao do status(estatus) do lote
         if (loteContabil.getSaldo() != null && loteContabil.getSaldo().doubleValue() == 0) {
            txtStatusLote.setText("Fechado");
         } else {
            txtStatusLote.setText("Aberto");
         }
         getTxtDataLancamento().setDate(loteContabil.getDataLote());
         getTxtDataLancamento().setEnabled(false);
         cmbCentroResultadoContFinanceira.setEnabled(false);
      } else {
         loteContabil = newLoteContabil();
         cmbCentroResultadoContFinanceira.setEnabled(true);
         getTxtDataLancamento().setEnabled(true);
      }
   }

   /**
    * Creates an unsaved lot for the logged company with today's date, the number currently in the
    * lot field (possibly null) and indicator 0. It also updates the screen: status "Novo", today's
    * date in the date field, and zeroed closing totals.
    */
   private LoteContabil newLoteContabil() {
      LoteContabil l = new LoteContabil();
      l.setEmpresa(StaticObjects.getLogedEmpresa());
      l.setDataLote(new Date());
      l.setNumeroLote(txtLote.getLong());
      l.setIndicador(0);
      txtStatusLote.setText("Novo");
      getTxtDataLancamento().setDate(l.getDataLote());
      clearResumoLote();
      return l;
   }

   /* (non-Javadoc)
     * Metodo -> New
     */
   @Override
   public void newAction() throws ExceptionService {
      // The service supplies the next lot number, and procuraLote then looks that number up again
      // through the validating query. loteContabil ends up as the lookup result, or as a new lot
      // when the lookup returns null. The last entry's standard history is offered as the default,
      // and the logged company's result centre is preselected.
      loteContabil = (LoteContabil) ServiceFactory.getLoteContabilService().execute(new CoreRequestContext(), LoteContabilService.FIND_NEXT_LOTE);
      txtLote.setValue(loteContabil.getNumeroLote());
      if (ultimoLancamento != null) {
         pnlHistoricoPadraoFrame.setHistorico(ultimoLancamento.getHistoricoPadrao(), true);
      }
      procuraLote();
      selecionarCentroResEmpLogada();
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#currentObjectToScreen()
    */
   @Override
   public void currentObjectToScreen() {
      if (currentObject != null) {
         Lancamento vo = (Lancamento) currentObject;
         txtIdentificador.setLong(vo.getIdentificador());
         // The lot number comes from the entry's own lot; the lot itself is reloaded further down.
         txtLote.setLong(vo.getLoteContabil().getNumeroLote());
         pnlPlanoContaDeb.setAndShowCurrentObject(vo.getPlanoContaDeb());
         pnlPlanoContaCred.setAndShowCurrentObject(vo.getPlanoContaCred());
         if (vo.getHistoricoPadrao() != null) {
            pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
         } else {
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
         }
         // Reloading by identifier before showing the summary means the totals and balance shown
         // are the stored ones, not those carried by the entry's lot object.
         loteContabil = reloadLoteContabil(vo.getLoteContabil());
         resumoLoteToScreen(loteContabil);
         resumoSaldosContas();
         // classificaLote runs after the reload, so an existing lot locks the date and centre
         // fields.
         classificaLote();
         txtDataLancamento.setDate(loteContabil.getDataLote());
         // The saved text is set last, so the history shown is the stored text whatever
         // setHistorico filled in above.
         pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
         txtValorLancamento.setValue(vo.getValor());
         chcGerado.setSelectedFlag(vo.getGerado());
         txtEmpresa.setEmpresa(vo.getLoteContabil().getEmpresa());
         txtDataCadastro.setDate(vo.getDataCadastro());
         // The selection only works if afterShow has already loaded the centre list into the
         // combo.
         cmbCentroResultadoContFinanceira.setSelectedItem(vo.getCentroResultadoContFin());
      }
   }

   /**
    * Pesquisa um lote contabil
    */
   public void procuraLote() {
      // commitEdit turns the typed text into the field value; text that cannot be parsed raises
      // ParseException, and the status shows "Inválido". An empty number or 0 also gives
      // "Inválido" and zeroed totals, but loteContabil is left as it was. A service error shows
      // its message and clears the lot number, status and date.
      try {
         txtLote.commitEdit();
         Long nrLote = txtLote.getLong();
         if (nrLote != null && nrLote != 0L) {
            loteContabil = findLoteContabil(nrLote);
            classificaLote();
         } else {
            txtStatusLote.setText("Inválido");
            clearResumoLote();
         }
      } catch (ExceptionService ex) {
         logger.error(ex.getClass(), ex);
         DialogsHelper.showError(ex.getMessage());
         txtLote.clear();
         txtStatusLote.clear();
         getTxtDataLancamento().clear();
      } catch (ParseException ex) {
         clearResumoLote();
         txtStatusLote.setText("Inválido");
         logger.error(ex.getMessage(), ex);
      }
   }

   /**
    * Looks the lot up by number within the logged company using the query that also validates the
    * period closing; failures arrive as ExceptionService. When the result is null, classificaLote
    * starts a new lot with that number.
    */
   private LoteContabil findLoteContabil(Long numeroLote) throws ExceptionService {
      CoreRequestContext request = new CoreRequestContext();
      request.setAttribute("numeroLote", numeroLote);
      request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
      LoteContabil l = (LoteContabil) ServiceFactory.getLoteContabilService().execute(request, LoteContabilService.FIND_LOTE_VALIDA_ENCERRAMENTO);
      return l;
   }

   /**
    * Resets the closing summary to an empty number and three zero totals.
    */
   private void clearResumoLote() {
      txtNumeroLoteFechamento.setText(Constants.EMPTY);
      txtValorCreditoFechamento.setValue(0.0);
      txtValorDebitoFechamento.setValue(0.0);
      txtValorFechamento.setValue(0.0);
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#screenToCurrentObject()
    */
   @Override
   public void screenToCurrentObject() {
      // Always builds a new Lancamento from the fields. The identifier shown on screen is copied
      // onto it, and the held lot is updated first and then attached. When no lot is held,
      // getLoteContabil() returns null and the lot date assignment below depends on it.
      Lancamento vo = new Lancamento();
      screentToCurrentLoteContabil();

      vo.setLoteContabil(loteContabil);
      vo.setIdentificador(txtIdentificador.getLong());
      vo.setDataCadastro(txtDataCadastro.getDate());
      vo.getLoteContabil().setDataLote(getTxtDataLancamento().getDate());
      vo.setPlanoContaDeb((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
      vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCred.getCurrentObject());
      vo.setValor(getTxtValorLancamento().getDouble());
      // The entry date and the lot date both come from the same date field.
      vo.setDataLancamento(txtDataLancamento.getDate());
      vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
      vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
      vo.setGerado(chcGerado.isSelectedFlag());
      // The result centre is stored on the entry itself, separately from the one the new-lot path
      // stores on the lot.
      vo.setCentroResultadoContFin((CentroResultadoContFin) cmbCentroResultadoContFinanceira.getSelectedItem());

      currentObject = vo;
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#clearScreen()
    */
   @Override
   public void clearScreen() {
      // recuperaLancamentoAnterior fills the last-entry panel but also sets loteContabil and the
      // history. The history is therefore cleared afterwards, and loteContabil is reset last, so a
      // cleared screen holds no lot while the last-entry panel stays filled.
      super.clearScreen();
      setUltimoLancamento(null);
      recuperaLancamentoAnterior();
      pnlHistoricoPadraoFrame.clearHistorico();
      loteContabil = null;
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#getDAO()
    */
   @Override
   public BaseDAO getDAO() {
      return DAOFactory.getInstance().getLancamentoDAO();
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#initializeObject(java.lang.Object)
    */
   @Override
   public void initializeObject(Object o) {
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#confirmAction()
    */
   @Override
   public void confirmAction() throws ExceptionService {
      // Moving focus away first fires the focus-lost handler of the field being edited, such as
      // the lot lookup, before the base save reads the screen.
      txtNumeroLoteFechamento.requestFocus();
      try {
         super.confirmAction();
      } catch (ExceptionService ex) {
          // A failure whose exception chain carries the PERIODO_CONTABIL_BLOQUEADO message is
          // rethrown with the text built by LancamentoUtilities. Any other failure is rethrown
          // unchanged, and in both cases the last entry is not reloaded.
          if (ExceptionUtilities.findMessage(ex, "PERIODO_CONTABIL_BLOQUEADO")) {
              String msg = LancamentoUtilities.getPeriodoContabilBloqueado(ex);
              throw new ExceptionService(msg);
          } else {
              throw ex;
          }
      }
      // Recupera o ultimo lançamento
      recuperaLancamentoAnterior();
   }

   /**
    * Asks the entry service for the most recent entry, passing no request context. When one exists
    * it becomes ultimoLancamento, and its lot becomes loteContabil, so the next entry defaults to
    * the same lot. It also fills the last-entry panel, the history frame and the lot summary. When
    * there is none, or the call fails, the panel is cleared; a failure is only logged, with no
    * dialog shown.
    */
   private void recuperaLancamentoAnterior() {
      try {
         Object obj = ServiceFactory.getLancamentoService().execute(null, "findUltimoLancamento");
         if (obj != null) {
            Lancamento vo = (Lancamento) obj;
            setUltimoLancamento(vo);
            loteContabil = vo.getLoteContabil();
            if (vo.getLoteContabil() != null) {
               txtDataLancAnterior.setText(DateUtil.dateToStr(vo.getLoteContabil().getDataLote()));
            }
            // This runs even when the entry has no standard history, in which case null is passed
            // to the history frame.
            pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            if (vo.getPlanoContaCred() != null) {
               txtContaCreditoLancAnterior.setValue(vo.getPlanoContaCred().getCodigo());
            } else {
               txtContaCreditoLancAnterior.setValue(null);
            }
            if (vo.getPlanoContaDeb() != null) {
               txtContaDebLancAnterior.setValue(vo.getPlanoContaDeb().getCodigo());
            } else {
               txtContaDebLancAnterior.setValue(null);
            }
            if (vo.getHistoricoPadrao() != null) {
               // Shows the standard history's identifier, not its text.
               txtHistoricoPadraoLancAnterior.setText(vo.getHistoricoPadrao().getIdentificador().toString());
            } else {
               txtHistoricoPadraoLancAnterior.setText(Constants.EMPTY);
            }
            txtValorLancAnterior.setValue(vo.getValor());
            resumoLoteToScreen(vo.getLoteContabil());
         } else {
            clearLancamentoAnterior();
         }
      } catch (ExceptionService e) {
         clearLancamentoAnterior();
         logger.error(e.getMessage(), e);
      }
   }

   /**
    * Clears only the last-entry panel and ultimoLancamento. loteContabil and the lot summary keep
    * their values.
    */
   private void clearLancamentoAnterior() {
      setUltimoLancamento(null);
      txtDataLancAnterior.setText(Constants.EMPTY);
      txtContaCreditoLancAnterior.setValue(Constants.EMPTY);
      txtContaDebLancAnterior.setValue(Constants.EMPTY);
      txtHistoricoPadraoLancAnterior.setText(Constants.EMPTY);
      txtValorLancAnterior.setText(Constants.EMPTY);
   }

    /**
     * Gera um modal para alteração do lançamento.
     *
     * @param l - Lancamento.
     */
   public static void showLancamentoDialog(Lancamento l) {
      // Opens a modal dialog that edits one existing entry with a fresh instance of this form.
      // Because the dialog is modal, setVisible blocks until the save listener disposes the dialog
      // or the user closes it. If afterShow cannot load the result centres, the error is shown and
      // no dialog appears.
      try {
         JDialog dialog = new JDialog(MainFrame.getInstance());
         int btnPaneHeight = 50;
         dialog.setTitle("Alteração de Lançamento Contábil");
         LancamentoFrame lancamentoFrame = new LancamentoFrame();
         Dimension size = new Dimension(1000, 700);
         dialog.setPreferredSize(size);

         // The dialog shows only the entry's own fields; the lot summary and last-entry panels are
         // hidden.
         lancamentoFrame.pnlFechamentoLote.setVisible(false);
         lancamentoFrame.pnlLancamentoAnterior.setVisible(false);

         dialog.setSize(size);
         dialog.setLocationRelativeTo(null);
         dialog.setModal(true);
         //Parte do processo de carregar o lancamento
         lancamentoFrame.afterShow();
         lancamentoFrame.setCurrentObject(l);
         // Making the edited entry also the last entry means the focus handlers pre-fill from the
         // entry itself rather than from another one.
         lancamentoFrame.setUltimoLancamento(l);
         lancamentoFrame.initializeObject(l);
         lancamentoFrame.currentObjectToScreen();
         // The generic component state is applied first, and habilitaDesabilitaDadosLancamento
         // below then overrides which data fields are editable.
         ManageComponents.manageComponentsState(lancamentoFrame, 1);
         ContatoPanel contentPane = new ContatoPanel(new BorderLayout());
         contentPane.add(lancamentoFrame, BorderLayout.CENTER);

         //Cria um panel para conter os botões do formulario ou dialog
         ContatoPanel btnPane = new ContatoPanel(new FlowLayout());
         btnPane.setSize(10, btnPaneHeight);
         ContatoButton btnGravarEdit = new ContatoButton("Gravar alteração");

         // Save listener for the dialog's only button, holding the form and the dialog it closes.
         // It rebuilds the entry from the screen and saves it through Service.simpleSave. The
         // dialog is disposed only when isValidBeforeSave accepts the rebuilt entry. Each of the
         // three caught exceptions is logged and shows the same generic error, and the dialog
         // stays open.
         final class GravarAlteracaoModal implements ActionListener {

            LancamentoFrame l = null;
            JDialog d = null;

            public GravarAlteracaoModal(LancamentoFrame l, JDialog d) {
               this.l = l;
               this.d = d;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
               try {
                  Object obj = l.currentObject;
                  l.screenToCurrentObject();
                  obj = l.getCurrentObject();
                  Service.simpleSave(DAOFactory.getInstance().getLancamentoDAO(), obj);
                  if (l.isValidBeforeSave()) {
                     BeanUtils.copyProperties(obj, l.currentObject);
                     d.dispose();
                  }
               } catch (ExceptionService ex) {
                  logger.error(ex.getMessage(), ex);
                  ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
               } catch (IllegalAccessException ex) {
                  logger.error(ex.getMessage(), ex);
                  ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
               } catch (InvocationTargetException ex) {
                  logger.error(ex.getMessage(), ex);
                  ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
               }
            }
         }
         btnGravarEdit.addActionListener(new GravarAlteracaoModal(lancamentoFrame, dialog));
         btnPane.add(btnGravarEdit);

         contentPane.add(btnPane, BorderLayout.SOUTH);
         dialog.setContentPane(contentPane);
         // Applied after the content pane is set, using the same generated-entry rule as
         // editAction.
         lancamentoFrame.habilitaDesabilitaDadosLancamento(l);
         dialog.setVisible(true);
      } catch (FrameDependenceException ex) {
         logger.error(ex.getClass(), ex);
         DialogsHelper.showError(ex.getMessage());
      }
   }

   /**
    * Verifica as informações necessarias para realizar um lancamento.
    */
   @Override
   public boolean isValidBeforeSave() {
      // Checks run in a fixed order and stop at the first failure, which shows a message and
      // focuses the related field. The order is: lot present, lot date present, at least one
      // account (a one-sided entry passes), value present and above zero, history text present,
      // period not closed, result centre present, no replace tokens left in the history, and no
      // posting block on the screen date. It returns false at once when there is no current
      // object.
      boolean retValue = true;
      Lancamento vo = (Lancamento) currentObject;
      if (vo == null) {
         return false;
      }

      retValue = TextValidation.validateRequired(vo.getLoteContabil());
      if (!retValue) {
          ContatoDialogsHelper.showError("Lote contabil nao foi gerado corretamente!");
         getTxtDataLancamento().requestFocus();
         return false;
      }

      retValue = TextValidation.validateRequired(vo.getLoteContabil().getDataLote());
      if (!retValue) {
          ContatoDialogsHelper.showError("Campo Data é Obrigatório!");
         getTxtDataLancamento().requestFocus();
         return false;
      }

      retValue = ((vo.getPlanoContaCred() != null) || (vo.getPlanoContaDeb() != null));
      if (!retValue) {
          ContatoDialogsHelper.showError("Cadastre pelo menos uma das Contas - Débito ou Crédito!");
         pnlPlanoContaDeb.requestFocus();
         return false;
      }

      retValue = TextValidation.validateRequired(vo.getValor());
      if (!retValue) {
          ContatoDialogsHelper.showError("Campo Valor Lançamento é Obrigatório!");
         getTxtValorLancamento().requestFocus();
         return false;
      }

      // Unboxing is safe here because the previous check rejected a null value. For example, 0.0
      // fails and 0.01 passes.
      retValue = (vo.getValor() > 0);
      if (!retValue) {
          ContatoDialogsHelper.showError("Campo Valor Lançamento deve ser maior que 0!");
         getTxtValorLancamento().requestFocus();
         return false;
      }

      retValue = (vo.getLoteContabil() != null);
      if (!retValue) {
          ContatoDialogsHelper.showError("Campo Lote é Obrigatorio!");
         txtLote.requestFocus();
         return false;
      }

      retValue = TextValidation.validateRequired(vo.getHistorico());
      if (!retValue) {
          ContatoDialogsHelper.showError("É Obrigatório informar o Histórico!");
         pnlHistoricoPadraoFrame.requestFocusHistorico();
         return false;
      }
      // Checks the lot date against closed accounting periods through the static validarData.
      retValue = validarData(vo.getLoteContabil().getDataLote());
      if (!retValue) {
          ContatoDialogsHelper.showError("A data informada corresponde ao período contábil já processado.");
         getTxtDataLancamento().requestFocus();
         return false;
      }

      retValue = (TextValidation.validateRequired(vo.getCentroResultadoContFin()));
      if (!retValue) {
          ContatoDialogsHelper.showError("Centro de resultado é obrigatório.");
          cmbCentroResultadoContFinanceira.requestFocus();
          return false;
      }

      // Any token that ToolString.getReplaceTokensInArray still finds in the text makes
      // validarHistorico return false. An empty token array accepts the text.
      retValue = validarHistorico(vo.getHistorico());
      if (!retValue) {
          ContatoDialogsHelper.showError("Complemento do Histórico padronizado é incompatível com o Histórico Padronizado selecionado.");
         return false;
      }
      // verificaBloqueio returns false when its query fails, so a service error does not stop the
      // save at this step.
      retValue = !verificaBloqueio(txtDataLancamento.getDate());
      if (!retValue) {
          ContatoDialogsHelper.showError("Existe um bloqueio de lançamento contábil para este período.");
          getTxtDataLancamento().requestFocus();
          return false;
      }

      return retValue;
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#getFirstFocus()
    */
   @Override
   public void getFirstFocus() {
      /*	É neste evento (getFirstFocus(), ou seja, no evento 'Entrar' do lancamento,
       * onde o sistema usa a informação de saldo.
       */
      if (loteContabil != null && loteContabil.getSaldo() != null && loteContabil.getSaldo() > 0) {
         // A positive lot balance sends focus to the debit account code, so work continues inside
         // the open lot. A null, zero or negative balance sends focus to the date instead; for
         // example, a balance of 150 goes to the debit field and 0 goes to the date.
         pnlPlanoContaDeb.getTxtIdentificadorCodigo().requestFocus();
      } else {
         getTxtDataLancamento().requestFocus();
      }
   }

   /**
    * @param ultimoLancamento the ultimoLancamento to set
    */
   public void setUltimoLancamento(Lancamento ultimoLancamento) {
      this.ultimoLancamento = ultimoLancamento;
   }

   /**
    * Verifica a regra de alterar um Lançamento Gerado Automático.
    */
   @Override
   public void editAction() throws ExceptionService {
      // Rejects editing when the lot date is in a closed period or falls under a posting block.
      // Before throwing, it shows the lot date, and the exception aborts the edit.
      Lancamento vo = (Lancamento) currentObject;
      //Aparece mensagem quando o periodo contabil já esta fechado e o lançamento vai ser editado.
      if (!validarData(vo.getLoteContabil().getDataLote())) {
         getTxtDataLancamento().setDate(vo.getLoteContabil().getDataLote());
         throw new ExceptionService("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
      }
      //Verifica se existe bloqueio de lançamento contábil para a data do lote.
      if (verificaBloqueio(vo.getLoteContabil().getDataLote())) {
         getTxtDataLancamento().setDate(vo.getLoteContabil().getDataLote());
         throw new ExceptionService("Existe um bloqueio de lançamento contábil para este período.");
      }
      // The data fields become editable when the entry was not generated (gerado 0) or when the
      // company setting AlterarLancGeradoMentor is 1. For example, gerado 1 with the setting at 0
      // leaves them read-only. A null gerado with the setting at 0 also leaves them read-only.
      if ((vo.getGerado() != null && vo.getGerado().shortValue() == 0) || StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 1) {
         habilitarDadosLancamento();
      } else {
         desabilitarDadosLancamento();
      }
   }

   @Override
   protected Long getChavePrimaria() {
      // The primary key is the identifier of the current entry.
      return ((Lancamento) currentObject).getIdentificador();
   }

   @Override
   public void deleteAction() throws ExceptionService {
      // Runs the same closed-period and posting-block checks as editAction before deleting.
      Lancamento vo = (Lancamento) currentObject;
      //Aparece mensagem quando o periodo contabil já esta fechado e o lançamento vai ser editado.
      if (!validarData(vo.getLoteContabil().getDataLote())) {
         getTxtDataLancamento().setDate(vo.getLoteContabil().getDataLote());
         throw new ExceptionService("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
      }
      //Verifica se existe bloqueio de lançamento contábil para a data do lote.
      if (verificaBloqueio(vo.getLoteContabil().getDataLote())) {
         getTxtDataLancamento().setDate(vo.getLoteContabil().getDataLote());
         throw new ExceptionService("Existe um bloqueio de lançamento contábil para este período.");
      }
      // Deletion of a generated entry (gerado 1) is refused only when the company setting is 0.
      // Unlike editAction, a null gerado is allowed here.
      if ((StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 0) && (vo.getGerado() != null && vo.getGerado().shortValue() == 1)) {
         //Para empresas que o alterar pelo mentor está como não
         throw new ExceptionService("Este lançamento foi gerado automaticamente pelo sistema e não pode ser alterado.");
      }
      super.deleteAction();
      // After the base delete, the last entry is reloaded and the lot is looked up again, so the
      // panel, status and totals reflect the removal.
      recuperaLancamentoAnterior();
      procuraLote();
   }

   /**
    * Validar a data do Lancamento para não permitir que um usuario edite um
    * lancamento se a data do periodo ja passou.
    *
    * @param data
    * @return
    */
   public static boolean validarData(Date data) {
      // Returns true when no EncerramentoContabil of the logged empresa has bloquearPeriodo 1 and
      // a dataFinal on or after the date, so the last day of a closed period counts as closed. A
      // null date returns true without querying. A query failure shows an error and returns
      // false, so the date is treated as closed.
      if (data != null) {
         try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEncerramentoContabilDAO().getVOClass());
            b.and().greaterEqual("dataFinal", data);
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.and().equal("bloquearPeriodo", (short) 1);
            // Limiting the search to one row keeps the unique-result call working when several
            // closings match the date.
            b.setMaxResults(1);
            Object aux = Service.executeSearchUniqueResult(b);
            return aux == null;
         } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar se o período já foi encerrado.");
            return false;
         }
      }
      return true;
   }

   /* (non-Javadoc)
    * @see mentor.gui.frame.BasePanel#print()
    */
   @Override
   public void print() throws ExceptionService {
      // Opens the shared report frame with an individual report panel registered under the key
      // "Individual".
      RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
      r.putPanel("Individual", new RelatorioIndividualFrame());
      r.setVisible(true);
   }

   /**
    * Public form of the lot-field focus handler; it runs the lot lookup.
    */
   public void txtLoteFocusLost() {
      procuraLote();
   }

   @Override
   public void afterShow() throws FrameDependenceException {
      // The base afterShow runs first, and then every result centre is loaded into the combo in
      // the order the DAO returns them. A lookup failure is wrapped in FrameDependenceException,
      // which showLancamentoDialog catches and shows.
      super.afterShow();
      Collection centroResultado = null;
      try{
         centroResultado = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin());
      }catch(ExceptionService ex){
        logger.error(ex.getMessage(),ex);
        throw new FrameDependenceException("Erro ao Pesquisar os Centros de Resultado." + ex.getMessage());
      }
      cmbCentroResultadoContFinanceira.setModel(new DefaultComboBoxModel<>(centroResultado.toArray()));
   }

   private boolean validarHistorico(String historico) {
      // The callers pass text that isValidBeforeSave has already required to be present.
      Object[] tokens = ToolString.getReplaceTokensInArray(historico);
      if (tokens.length <= 0) {
         return true;
      }
      return false;
   }

   /**
    * @return the txtDataLancamento
    */
   public ContatoDateTextField getTxtDataLancamento() {
      return txtDataLancamento;
   }

   /**
    * @param txtDataLancamento the txtDataLancamento to set
    */
   public void setTxtDataLancamento(ContatoDateTextField txtDataLancamento) {
      this.txtDataLancamento = txtDataLancamento;
   }

   @Override
   public List getOptions() {
      // Offers one option, id 0, and only when the user may open LancamentoPisCofinsFrame;
      // processOption acts on that id.
      List l = new ArrayList();

      if (MenuDispatcher.canAcess(LancamentoPisCofinsFrame.class)) {
         l.add(OptionMenu.newInstance()
                 .setIdOption(0)
                 .setTexto("Lanc. Sped Pis/Cofins")
         );
      }

      return l;
   }

   @Override
   public void processOption(OptionMenu option) {
      if (option
              .getIdOption() == 0) {
         goToLancamentoSpedPisCofins();
      }
   }

   /**
    * Does nothing without a current entry. Otherwise it opens the Sped Pis/Cofins frame in state 2
    * with a record built from the entry.
    */
   private void goToLancamentoSpedPisCofins() {
      if (currentObject != null) {
         Lancamento vo = (Lancamento) currentObject;
         LancamentoSpedPisCofins lanc = gerarLancamentoSpedPisCofins(vo);

         MenuDispatcher.processLinkGoToResource(
                 LinkClass.newInstance(LancamentoPisCofinsFrame.class)
                 .setIdLink(0)
                 .setState(2)
                 .setTexto("Lanc. Sped Pis/Cofins")
                 .setCurrentObject(lanc)
         );
      }
   }

   /**
    * Pre-fills a Sped Pis/Cofins record from the entry, using the history as the description and
    * the lot date as the operation date. Both calculation bases equal the operation value, and the
    * rates and tax amounts start at zero. For example, an entry of 1000.0 gives vrOper, vrBcPis
    * and vrBcCofins of 1000.0, with vrPis, vrCofins, aliqPis and aliqCofins of 0.0.
    */
   private LancamentoSpedPisCofins gerarLancamentoSpedPisCofins(Lancamento vo) {
      LancamentoSpedPisCofins l = new LancamentoSpedPisCofins();

      l.setLancamento(vo);
      l.setDataOper(vo.getLoteContabil().getDataLote());
      l.setVrOper(vo.getValor());

      l.setVrBcPis(l.getVrOper());
      l.setVrPis(0.0);
      l.setVrCofins(0.0);
      l.setAliqCofins(0.0);
      l.setAliqPis(0.0);
      l.setVrBcCofins(l.getVrOper());
      l.setDescDocOper(vo.getHistorico());
      return l;
   }

   /**
    * @return the txtValorLancamento
    */
   public ContatoDoubleTextField getTxtValorLancamento() {
      return txtValorLancamento;
   }

   /**
    * @param txtValorLancamento the txtValorLancamento to set
    */
   public void setTxtValorLancamento(ContatoDoubleTextField txtValorLancamento) {
      this.txtValorLancamento = txtValorLancamento;
   }

   /**
    * @return the ultimoLancamento
    */
   public Lancamento getUltimoLancamento() {
      return ultimoLancamento;
   }

   //Verifica se existe bloqueio de lançamento contábil para a data informada.
   public boolean verificaBloqueio(Date dataLote) {
      // Asks the entry service whether a posting block covers the given date. A service error is
      // logged and returns false, which callers treat as no block.
      CoreRequestContext request = new CoreRequestContext();
      request.setAttribute("dataLote", dataLote);
      try {
         return (Boolean) ServiceFactory.getLancamentoService().execute(request, "findBloqueioLancamento");
      } catch (ExceptionService ex) {
         logger.error(ex.getClass(), ex);
         return false;
      }
   }

   /**
    * Opens the date field and both account panels for editing; manageStateComponents applies each
    * panel's new read-write state. The lot field stays disabled, so an edited entry cannot move to
    * another lot. The value field ends enabled.
    */
   private void habilitarDadosLancamento() {
      txtDataLancamento.setEnabled(true);
      pnlPlanoContaCred.setReadWrite();
      pnlPlanoContaCred.manageStateComponents();
      pnlPlanoContaDeb.setReadWrite();
      pnlPlanoContaDeb.manageStateComponents();
      txtLote.setEnabled(false);
      getTxtValorLancamento().setEnabled(false);
      txtValorLancamento.setEnabled(true);
   }

   /**
    * Locks the date, lot, value and both account panels; the history panel is not changed here.
    */
   private void desabilitarDadosLancamento() {
      txtDataLancamento.setEnabled(false);
      txtLote.setEnabled(false);
      getTxtValorLancamento().setEnabled(false);
      txtValorLancamento.setEnabled(false);
      pnlPlanoContaCred.setReadOnly();
      pnlPlanoContaCred.manageStateComponents();
      pnlPlanoContaDeb.setReadOnly();
      pnlPlanoContaDeb.manageStateComponents();
      txtValorLancamento.setEnabled(false);
   }

   /**
    * Applies the same generated-entry rule as editAction for the dialog path.
    */
   private void habilitaDesabilitaDadosLancamento(Lancamento vo) {
      if ((vo.getGerado() != null && vo.getGerado().shortValue() == 0) || StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 1) {
         habilitarDadosLancamento();
      } else {
         desabilitarDadosLancamento();
      }
   }

    /**
     * Always throws, so an entry cannot be duplicated through the clone action.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Operação não permitida.");
    }

    /**
     * Counts the position of the logged company's result centre in the combo list, stopping at the
     * first item that equals it, and selects that index. For example, in the list [A, B, C] with
     * company centre B, found ends at 1.
     */
    private void selecionarCentroResEmpLogada() {
        int found = 0;
        for (Object ob : cmbCentroResultadoContFinanceira.getObjects()){
            if (ob.equals(StaticObjects.getLogedEmpresa().getEmpresaDados().getCentroResultadoContFin())) {
                break;
            }
            found++;
        }
        cmbCentroResultadoContFinanceira.setSelectedIndex(found);
    }

     /**
      * Copies the company and date fields onto the held lot; with no lot it does nothing. The date
      * is then copied to every entry already in the lot's list, so all of them share the lot date,
      * and an empty list changes nothing.
      */
     private void screentToCurrentLoteContabil() {
        if(loteContabil == null){return;}
        loteContabil.setEmpresa(txtEmpresa.getEmpresa());
        loteContabil.setDataLote(txtDataLancamento.getDate());
        // A new lot takes the result centre chosen for it (the list is enabled only then).
        if (loteContabil.getIdentificador() == null) {
            loteContabil.setCentroResultadoContFin((CentroResultadoContFin) cmbCentroResultadoContFinanceira.getSelectedItem());
        }
        for (Lancamento lancamento : loteContabil.getLancamentos()) {
            lancamento.setDataLancamento(loteContabil.getDataLote());
        }
    }

     /**
      * A lot that has an identifier is fetched again by primary key so its totals are the stored
      * ones. An unsaved lot, or a failed fetch, returns the lot passed in; a failure is only
      * logged.
      */
     private LoteContabil reloadLoteContabil(LoteContabil loteContabil) {
        if (loteContabil.getIdentificador() != null) {
            try {
                loteContabil = (LoteContabil) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLoteContabil(), loteContabil.getIdentificador());
            } catch (ExceptionService ex) {
                 logger.error(ex.getClass(), ex);
                return loteContabil;
            }
        }

        return loteContabil;
    }

   /**
    * Shows the balances of the current entry's credit and debit accounts, and does nothing without
    * a current entry.
    */
   private void resumoSaldosContas() {
      Lancamento l = (Lancamento) currentObject;
      if (l == null) {
         return;
      }
      showResumoConta(l.getPlanoContaCred(), txtSaldoContaCred);
      showResumoConta(l.getPlanoContaDeb(), txtSaldoContaDeb);
   }

   /**
    * Queries the general balance of one account, from its code to the same code, for today only,
    * within the logged company's group, with all balance types and all account levels. The list
    * returned holds SaldoContaContabil rows; pc must not be null.
    */
   public List doQuerySaldos(PlanoConta pc) throws ExceptionService {
      CoreRequestContext request = new CoreRequestContext();

      request.setAttribute("dataInicial", new Date());

      request.setAttribute("dataFinal", new Date());

      request.setAttribute("contaInicial", (pc.getCodigo()));
      request.setAttribute("contaFinal", (pc.getCodigo()));

      request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());

      request.setAttribute("tipoSaldoRet", EnumConstantsTipoSaldoRetorno.TODOS_SALDOS);
      request.setAttribute("tipoSaldo", EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
      request.setAttribute("nivel", EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS);

      return (List) ServiceFactory.getServiceSaldoConta().execute(request, ServiceSaldoConta.FIND_SALDOS_CONTA);
   }

   @Override
   public void objectChanged(final Object change, final Object source) {
   }

   /**
    * When a search panel finds an account, the matching balance field is refreshed. The source is
    * compared against each panel in turn.
    */
   @Override
   public void objectFindChanged(final Object change, final Object source) {
      if (source.equals(pnlPlanoContaCred)) {
         showResumoConta((PlanoConta) pnlPlanoContaCred.getCurrentObject(), txtSaldoContaCred);
      }
      if (source.equals(pnlPlanoContaDeb)) {
         showResumoConta((PlanoConta) pnlPlanoContaDeb.getCurrentObject(), txtSaldoContaDeb);
      }
   }

   /**
    * The field is cleared first, so no stale balance remains when the account is null, the query
    * returns no rows, or it fails. Only the first row's current balance is shown; a failure shows
    * an error dialog.
    */
   private void showResumoConta(PlanoConta pc, ContatoDoubleTextField txt) {
      try {
         txt.clear();
         if (pc != null) {
            List saldoCred = doQuerySaldos(pc);
            if (saldoCred != null && saldoCred.size() > 0) {
               SaldoContaContabil s = (SaldoContaContabil) saldoCred.get(0);
               txt.setDouble(s.getSaldoAtual());
            }
         }
      } catch (ExceptionService ex) {
         logger.error(ex.getClass(), ex);
         DialogsHelper.showError("Erro ao carregar os saldos das contas de debito e credito.");
      }
   }

   @Override
   public void focusGained(FocusEvent e) {
      if (e.getSource().equals(pnlPlanoContaCred.getTxtIdentificadorCodigo())) {
         if (pnlPlanoContaCred.getCurrentObject() == null && ultimoLancamento != null) {
            pnlPlanoContaCred.setAndShowCurrentObject(ultimoLancamento.getPlanoContaCred());
            showResumoConta(ultimoLancamento.getPlanoContaCred(), txtSaldoContaCred);
         }
      }
      if (e.getSource().equals(pnlPlanoContaDeb.getTxtIdentificadorCodigo())) {
         if (pnlPlanoContaDeb.getCurrentObject() == null && ultimoLancamento != null) {
            pnlPlanoContaDeb.setAndShowCurrentObject(ultimoLancamento.getPlanoContaDeb());
            showResumoConta(ultimoLancamento.getPlanoContaDeb(), txtSaldoContaDeb);
         }
      }
   }

   @Override
   public void focusLost(FocusEvent e) {
   }
}

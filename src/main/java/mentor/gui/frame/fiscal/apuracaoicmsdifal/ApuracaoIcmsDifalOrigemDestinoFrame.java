/*
 * Swing form for one ICMS DIFAL origin/destination assessment, built from per-state records shown
 * in an embedded UF panel. Choosing a period fills the read-only start and end dates; the generate
 * button then sends those dates, the logged company and the entry-invoice flag to a service and
 * receives one row per state and direction. reCalcularApuracoes merges those rows into the UF
 * panel's records, computes debtor and creditor balances, and brings in the creditor balances
 * carried over from the previous month. It then offers to create one payment obligation per state
 * and adds states with no movement. Finally it replaces the panel's list, which
 * screenToCurrentObject later reads for saving.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios.IndividualApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Form for ApuracaoIcmsDifalOrigemDestino records; it overrides the BasePanel hooks for loading,
 * saving, validating, clearing, focusing and printing, and adds the generation workflow on top.
 */
public class ApuracaoIcmsDifalOrigemDestinoFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record; no widget shows it, so it is held here between
     * currentObjectToScreen and screenToCurrentObject so that saving writes the same value back.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used to log service failures from gerarApuracoes and findApuracoesSemMovimentoPorUF before
     * the error dialog is shown.
     */
    private static Logger logger = Logger.getLogger(ApuracaoIcmsDifalOrigemDestinoUFFrame.class);

    private ContatoButton btnRecalcularValores;
    /**
     * Its flag is passed to the calculation service as calcularDifalFatEntrada and is also stored
     * on the entity.
     */
    private ContatoCheckBox chcCalcularDifalFatEntrada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataFinal;
    /**
     * Child panel holding the per-UF records; its list is both the input that reCalcularApuracoes
     * updates and the collection attached to the entity on save.
     */
    private ApuracaoIcmsDifalOrigemDestinoUFFrame pnlApuracaoIcmsDifalUF;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Source of the assessment dates: losing focus copies its first and last day into the two
     * read-only date fields.
     */
    private ContatoPeriodTextField txtPeriodo;

    public ApuracaoIcmsDifalOrigemDestinoFrame() {
        initComponents();
        // Must run after initComponents, which creates the child panel; gives that panel a
        // reference back to this form.
        pnlApuracaoIcmsDifalUF.setApuracaoIcms(this);
        // The dates are read-only, so they change only through setarDatas or when a record is
        // loaded.
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        btnRecalcularValores = new ContatoButton();
        pnlApuracaoIcmsDifalUF = new ApuracaoIcmsDifalOrigemDestinoUFFrame();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel2 = new ContatoLabel();
        chcCalcularDifalFatEntrada = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        btnRecalcularValores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecalcularValores.setText("Gerar Apurações");
        btnRecalcularValores.setMaximumSize(new java.awt.Dimension(141, 20));
        btnRecalcularValores.setMinimumSize(new java.awt.Dimension(141, 20));
        btnRecalcularValores.setPreferredSize(new java.awt.Dimension(141, 20));
        // The button is the only trigger for gerarApuracoes in this class.
        btnRecalcularValores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(btnRecalcularValores, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The UF panel spans 24 columns and 8 rows with weight 1 in both directions, so it absorbs
        // all extra space when the form is resized.
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlApuracaoIcmsDifalUF, gridBagConstraints);

        // Focus loss, not each keystroke, refreshes the dates, so a half-typed period is not
        // applied.
        txtPeriodo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel2.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        chcCalcularDifalFatEntrada.setText("Calcular DIFAL Faturamento de Entrada (Ex: Notas de Devolução)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(chcCalcularDifalFatEntrada, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRecalcularValoresActionPerformed(ActionEvent evt) {
        gerarApuracoes();
    }

    private void txtPeriodoFocusLost(FocusEvent evt) {
        setarDatas();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            ApuracaoIcmsDifalOrigemDestino vo = (ApuracaoIcmsDifalOrigemDestino) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataInicial.setDate(vo.getDataInicial());
            // first() makes the panel show its first record after its list is replaced.
            pnlApuracaoIcmsDifalUF.setList(vo.getApuracoes());
            pnlApuracaoIcmsDifalUF.first();
            txtPeriodo.setPeriod(vo.getPeriodo());
            // Restores the checkbox so a later regeneration uses the same setting the record was
            // saved with.
            chcCalcularDifalFatEntrada.setSelectedFlag(vo.getCalcularDifalFatEntrada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call, so nothing from the previously loaded object
        // survives except what the fields and the dataAtualizacao field hold.
        ApuracaoIcmsDifalOrigemDestino vo = new ApuracaoIcmsDifalOrigemDestino();
        // A new record has no identifier yet, so the setter is skipped and the entity keeps its
        // default.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged session, not from the read-only text field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setApuracoes(pnlApuracaoIcmsDifalUF.getList());
        vo.setPeriodo(txtPeriodo.getPeriod());
        // Each UF record gets a back-reference to the new entity; without this the children would
        // still point at the previous instance or at nothing.
        for (Object o : pnlApuracaoIcmsDifalUF.getList()) {
            ApuracaoIcmsDifalOrigemDestinoUF apuracaoUF = (ApuracaoIcmsDifalOrigemDestinoUF) o;
            apuracaoUF.setApuracaoIcmsDifalOrigemDestino(vo);
        }
        vo.setCalcularDifalFatEntrada(chcCalcularDifalFatEntrada.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoIcmsDifalOrigemDestino();
    }

    @Override
    public void getFirstFocus() {
        // The period gets focus first because both dates are derived from it.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Lets the child panel run its own post-display setup after this form's.
        pnlApuracaoIcmsDifalUF.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the registration date is reset to now and the company field is
        // refilled, since neither is user-editable.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Runs only when both dates are set; service errors are logged and shown, and the panel list
     * is left untouched.
     */
    private void gerarApuracoes() {
        if (isValidBeforeApuracao()) {
            try {
                // One context is shared by both service calls, so the previous-month lookup sees
                // the same dates and company as the calculation.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("calcularDifalFatEntrada", chcCalcularDifalFatEntrada.isSelectedFlag());
                // The result is a list of maps, one per state and direction, read in
                // reCalcularApuracoes.
                List lista = (List) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "calcularValoresApuracaoIcmsDifal");
                // May return null when there is no earlier assessment; every later carry-over step
                // checks for that.
                ApuracaoIcmsDifalOrigemDestino apuracaoAnterior = (ApuracaoIcmsDifalOrigemDestino) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "findApuracaoMesAnterior");
                reCalcularApuracoes(lista, apuracaoAnterior);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao gerar as apurações.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Same date checks as isValidBeforeSave, without the per-UF validation, since the UF records
     * are about to be rebuilt.
     */
    private boolean isValidBeforeApuracao() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }
        return true;
    }

    /**
     * Merges the service rows into UF records: rows whose UF already exists in the panel list
     * update that record, others create or reuse an entry in the new apuracoes list. A null lista
     * does nothing at all, not even a message. At the end the panel list is replaced by apuracoes
     * plus the no-movement states.
     */
    private void reCalcularApuracoes(List lista, ApuracaoIcmsDifalOrigemDestino apuracaoAnterior) {
        if (lista != null) {
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes = new ArrayList<>();
            for (Object o : lista) {
                // Keys read from each row: UF, VALOR_REM, VALOR_DEST, VALOR_FUNDO_POBREZA and
                // ENTRADA_SAIDA.
                HashMap linha = (HashMap) o;
                UnidadeFederativa uf = (UnidadeFederativa) linha.get("UF");
                Double valorRemetente = (Double) linha.get("VALOR_REM");
                Double valorDestinatario = (Double) linha.get("VALOR_DEST");
                Double valorFundoPobreza = (Double) linha.get("VALOR_FUNDO_POBREZA");
                Short entradaSaida = (Short) linha.get("ENTRADA_SAIDA");
                // Set when the row's UF matched a record already in the panel, which skips the
                // creation path below.
                Boolean achou = false;
                // The panel list is scanned in order, and the scan stops at the first record with
                // the row's UF. Records before that match go through the third branch and have
                // their balances recomputed.
                for (Object ob : pnlApuracaoIcmsDifalUF.getList()) {
                    ApuracaoIcmsDifalOrigemDestinoUF apUF = (ApuracaoIcmsDifalOrigemDestinoUF) ob;
                    // Destination-state case: when the row's UF is not the company's own UF, the
                    // destination and FCP values apply.
                    if (uf.equals(apUF.getUf()) && !uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        // ENTRADA_SAIDA 1 fills the debit totals; any other value fills the credit
                        // totals.
                        if (entradaSaida.equals((short) 1)) {
                            apUF.setValorTotalDebitosDifal(valorDestinatario);
                            apUF.setValorTotalDebitosFCP(valorFundoPobreza);
                        } else {
                            apUF.setValorTotalCreditosDifal(valorDestinatario);
                            apUF.setValorTotalCreditosFCP(valorFundoPobreza);
                        }
                        // Debtor balance = debits + other debits − credits − other credits,
                        // floored at zero; e.g. 100 + 10 − 30 − 0 = 80, while credits of 150 give
                        // −40, stored as 0.
                        apUF.setValorSaldoDevedorAnteriorDifal(apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal() - apUF.getValorTotalCreditosDifal() - apUF.getValorOutrosCreditosDifal());
                        if (apUF.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            apUF.setValorSaldoDevedorAnteriorDifal(0.0);
                        }
                        // An entry and an exit row for the same UF update the same record, so the
                        // check keeps it from being added twice.
                        if (findApuracaoUF(uf, apuracoes) == null) {
                            apuracoes.add(apUF);
                        }
                        achou = true;
                        break;
                    } else if (uf.equals(apUF.getUf()) && uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            apUF.setValorTotalDebitosDifal(valorRemetente);
                        } else {
                            apUF.setValorTotalCreditosDifal(valorRemetente);
                        }
                        // FCP debits are always zeroed for the company's own state.
                        apUF.setValorTotalDebitosFCP(0d);
                        apUF.setValorSaldoDevedorAnteriorDifal(apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal() - apUF.getValorTotalCreditosDifal() - apUF.getValorOutrosCreditosDifal());
                        if (apUF.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            apUF.setValorSaldoDevedorAnteriorDifal(0.0);
                        }
                        if (findApuracaoUF(uf, apuracoes) == null) {
                            apuracoes.add(apUF);
                        }
                        achou = true;
                        break;
                    } else if (!uf.equals(apUF.getUf())) {
                        // apuracao de outra UF: recalcula os saldos e continua procurando
                        if (apuracaoAnterior != null) {
                            // The previous month's creditor balances to carry forward become this
                            // record's opening creditor balances.
                            for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                                if (apurAnt.getUf().equals(apUF.getUf())) {
                                    apUF.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    apUF.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    break;
                                }
                            }
                        }
                        // FCP debtor balance = FCP debits − (opening FCP credit + FCP credits); it
                        // is set only when positive, otherwise the stored value stays as it was.
                        Double valorSaldoDevAnteriorFCP = apUF.getValorTotalDebitosFCP() - (apUF.getValorSaldoCredorAnteriorFCP() + apUF.getValorTotalCreditosFCP());
                        if (valorSaldoDevAnteriorFCP > 0) {
                            apUF.setValorSaldoDevedorAnteriorFCP(valorSaldoDevAnteriorFCP);
                        }
                        // Creditor balance to carry forward = opening credit + credits + other
                        // credits + deductions − (debits + other debits); e.g. 20 + 150 + 0 + 0 −
                        // 110 = 60. It is written only when positive.
                        Double valorSaldoCredorTranspDifal = apUF.getValorSaldoCredorAnteriorDifal() + apUF.getValorTotalCreditosDifal() + apUF.getValorOutrosCreditosDifal() + apUF.getValorDeducoes() - (apUF.getValorTotalDebitosDifal() + apUF.getValorOutrosDebitosDifal());
                        if (valorSaldoCredorTranspDifal > 0) {
                            apUF.setValorSaldoCredorTransportarDifal(valorSaldoCredorTranspDifal);
                        }
                        // FCP credit to carry forward = opening FCP credit + FCP credits − FCP
                        // debits, again kept only when positive.
                        Double valorSaldoCredorTranspFCP = apUF.getValorSaldoCredorAnteriorFCP() + apUF.getValorTotalCreditosFCP() - apUF.getValorTotalDebitosFCP();
                        if (valorSaldoCredorTranspFCP > 0) {
                            apUF.setValorSaldoCredorTransportarFCP(valorSaldoCredorTranspFCP);
                        }
                    }
                }
                // No panel record has this UF: reuse one already created by an earlier row for the
                // same UF, or create a new one.
                if (!achou) {
                    ApuracaoIcmsDifalOrigemDestinoUF ap = null;
                    ap = findApuracaoUF(uf, apuracoes);
                    if (ap == null) {
                        ap = new ApuracaoIcmsDifalOrigemDestinoUF();
                        ap.setUf(uf);
                        // Indicator 1 marks a state with movement; findApuracoesSemMovimentoPorUF
                        // uses 0 for the states it adds.
                        ap.setIndicadorMovimento((short) 1);
                        apuracoes.add(ap);
                    }
                    // The same destination and origin rules as above, applied to the created or
                    // reused record.
                    if (!uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            ap.setValorTotalDebitosDifal(valorDestinatario);
                            ap.setValorTotalDebitosFCP(valorFundoPobreza);
                        } else {
                            ap.setValorTotalCreditosDifal(valorDestinatario);
                            ap.setValorTotalCreditosFCP(valorFundoPobreza);
                        }
                        ap.setValorSaldoDevedorAnteriorDifal(ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal() - ap.getValorTotalCreditosDifal() - ap.getValorOutrosCreditosDifal());
                        if (ap.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            ap.setValorSaldoDevedorAnteriorDifal(0.0);
                        }
                    }
                    if (uf.equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                        if (entradaSaida.equals((short) 1)) {
                            ap.setValorTotalDebitosDifal(valorRemetente);
                        } else {
                            ap.setValorTotalCreditosDifal(valorRemetente);
                        }
                        ap.setValorTotalDebitosFCP(0d);
                        ap.setValorSaldoDevedorAnteriorDifal(ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal() - ap.getValorTotalCreditosDifal() - ap.getValorOutrosCreditosDifal());
                        if (ap.getValorSaldoDevedorAnteriorDifal() <= 0) {
                            ap.setValorSaldoDevedorAnteriorDifal(0.0);
                        }
                    }
                    // Here the carry-over is applied to the row's own UF. The balance formulas
                    // that follow match the ones used for non-matching panel records.
                    if (apuracaoAnterior != null) {
                        for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                            if (apurAnt.getUf().equals(uf)) {
                                ap.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                ap.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                break;
                            }
                        }
                    }
                    Double valorSaldoDevAnteriorFCP = ap.getValorTotalDebitosFCP() - (ap.getValorSaldoCredorAnteriorFCP() + ap.getValorTotalCreditosFCP());
                    if (valorSaldoDevAnteriorFCP > 0) {
                        ap.setValorSaldoDevedorAnteriorFCP(valorSaldoDevAnteriorFCP);
                    }
                    Double valorSaldoCredorTranspDifal = ap.getValorSaldoCredorAnteriorDifal() + ap.getValorTotalCreditosDifal() + ap.getValorOutrosCreditosDifal() + ap.getValorDeducoes() - (ap.getValorTotalDebitosDifal() + ap.getValorOutrosDebitosDifal());
                    if (valorSaldoCredorTranspDifal > 0) {
                        ap.setValorSaldoCredorTransportarDifal(valorSaldoCredorTranspDifal);
                    }
                    Double valorSaldoCredorTranspFCP = ap.getValorSaldoCredorAnteriorFCP() + ap.getValorTotalCreditosFCP() - ap.getValorTotalDebitosFCP();
                    if (valorSaldoCredorTranspFCP > 0) {
                        ap.setValorSaldoCredorTransportarFCP(valorSaldoCredorTranspFCP);
                    }
                }
            }
            // The message appears even when no rows came back, before the obligation question.
            DialogsHelper.showInfo("Período apurado!");
            // The obligation prompt only appears when at least one state had movement.
            if (!apuracoes.isEmpty()) {
                gerarObrigacoesAutomaticamente(apuracoes);
            }
            // States with no movement are added after the obligations are created, so they never
            // get an automatic obligation.
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesSemMovimento = findApuracoesSemMovimentoPorUF(apuracoes, apuracaoAnterior);
            apuracoes.addAll(apuracoesSemMovimento);
            // Replaces the panel's previous list; records that no row matched are dropped unless
            // they come back as no-movement states.
            pnlApuracaoIcmsDifalUF.setList(apuracoes);
            pnlApuracaoIcmsDifalUF.first();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        ApuracaoIcmsDifalOrigemDestino vo = (ApuracaoIcmsDifalOrigemDestino) currentObject;
        // Both dates are required before the per-UF checks run.
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return false;
        }
        // Each UF record is checked by the panel in turn; the first failure stops the save.
        for (Object o : pnlApuracaoIcmsDifalUF.getList()) {
            ApuracaoIcmsDifalOrigemDestinoUF ap = (ApuracaoIcmsDifalOrigemDestinoUF) o;
            Boolean retValue = pnlApuracaoIcmsDifalUF.isValidBeforeSave(ap);
            if (!retValue) {
                return false;
            }
        }
        return true;
    }

    private void setarDatas() {
        // An empty period leaves the current dates unchanged.
        if (txtPeriodo.getPeriod() != null) {
            txtDataInicial.setDate(txtPeriodo.getInitialDate());
            txtDataFinal.setDate(txtPeriodo.getFinalDate());
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the individual-report panel registered under
        // "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualApuracaoIcmsDifalOrigemDestinoFrame());
        relatorio.setVisible(true);
    }

    /**
     * On a yes answer, each state's obligation list is replaced by a single new obligation for the
     * current period, valued by getValorObrigacaoAglutinado and described as "Difal" plus the
     * state abbreviation.
     */
    private void gerarObrigacoesAutomaticamente(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        int question = DialogsHelper.showQuestion("Deseja gerar as obrigações? ");
        if (question == JOptionPane.YES_OPTION) {
            for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes) {
                ItemObrigIcmsDifalRecolher ob = new ItemObrigIcmsDifalRecolher();
                ob.setApuracaoIcmsDifalOrigemDestinoUF(ap);
                ob.setPeriodo(txtPeriodo.getPeriod());
                ob.setValor(getValorObrigacaoAglutinado(ap));
                ob.setDescricaoComp("Difal " + ap.getUf().getSigla());
                ap.setObrigacoesRecolher(new ArrayList<>());
                ap.getObrigacoesRecolher().add(ob);
            }
            // The list returned by the dialog is assigned only to the local parameter; the caller
            // still holds its own list of the same record objects.
            apuracoes = ObrigIcmsRecolherDifalPanel.showApuracoes(apuracoes);
            System.out.println("apracoes");
        }
    }

    private Double getValorObrigacaoAglutinado(ApuracaoIcmsDifalOrigemDestinoUF ap) {
        // Obligation value = DIFAL debtor balance + special debit − deductions + FCP debtor
        // balance, floored at zero; e.g. 80 + 5 − 10 + 12 = 87, while deductions of 200 give 0.
        Double valor = ap.getValorSaldoDevedorAnteriorDifal() + ap.getValorDebitoEspecial() - ap.getValorDeducoes() + ap.getValorSaldoDevedorAnteriorFCP();
        if (valor >= 0) {
            return valor;
        }
        return 0.0;
    }

    /**
     * Builds zero-movement records for states where the company has fiscal data but no rows this
     * period, plus the company's own state if it is missing. On a service error it returns an
     * empty list, so only states with movement are shown.
     */
    private List<ApuracaoIcmsDifalOrigemDestinoUF> findApuracoesSemMovimentoPorUF(List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesComMovimento, ApuracaoIcmsDifalOrigemDestino apuracaoAnterior) {
        try {
            List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoesSemMovimento = new ArrayList<>();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // States for which the company holds fiscal data, as returned by the fiscal-data
            // service for the logged company.
            List<UnidadeFederativa> ufs = (List<UnidadeFederativa>) CoreServiceFactory.getServiceDadosFiscaisUF().execute(r, "findUFDadosFiscaisInscritoEstadoPorEmpresa");
            if (ufs != null) {
                for (UnidadeFederativa u : ufs) {
                    Boolean achou = false;
                    for (ApuracaoIcmsDifalOrigemDestinoUF apuracaoUF : apuracoesComMovimento) {
                        // States already present in the movement list are skipped.
                        if (apuracaoUF.getUf().equals(u)) {
                            achou = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ApuracaoIcmsDifalOrigemDestinoUF aa = new ApuracaoIcmsDifalOrigemDestinoUF();
                        aa.setUf(u);
                        aa.setIndicadorMovimento((short) 0);
                        if (apuracaoAnterior != null) {
                            for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                                if (apurAnt.getUf().equals(u)) {
                                    aa.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    // With no movement the balance passes through unchanged, so
                                    // the previous month's carry-forward fills both the opening
                                    // and the carry-forward fields.
                                    aa.setValorSaldoCredorTransportarFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                                    aa.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    aa.setValorSaldoCredorTransportarDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                                    break;
                                }
                            }
                        }
                        apuracoesSemMovimento.add(aa);
                    }
                }
            }
            // The company's own state is handled separately because it may be missing from the
            // fiscal-data list, and an origin record is still added when it had no movement.
            Boolean achouUFOrigem = false;
            for (ApuracaoIcmsDifalOrigemDestinoUF apuracaoUF : apuracoesComMovimento) {
                if (apuracaoUF.getUf().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf())) {
                    achouUFOrigem = true;
                    break;
                }
            }
            if (!achouUFOrigem) {
                ApuracaoIcmsDifalOrigemDestinoUF aa = new ApuracaoIcmsDifalOrigemDestinoUF();
                aa.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                aa.setIndicadorMovimento((short) 0);
                if (apuracaoAnterior != null) {
                    for (ApuracaoIcmsDifalOrigemDestinoUF apurAnt : apuracaoAnterior.getApuracoes()) {
                        if (apurAnt.getUf().equals(aa.getUf())) {
                            aa.setValorSaldoCredorAnteriorFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                            aa.setValorSaldoCredorTransportarFCP(apurAnt.getValorSaldoCredorTransportarFCP());
                            aa.setValorSaldoCredorAnteriorDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                            aa.setValorSaldoCredorTransportarDifal(apurAnt.getValorSaldoCredorTransportarDifal());
                            break;
                        }
                    }
                }
                apuracoesSemMovimento.add(aa);
            }
            return apuracoesSemMovimento;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao calcular as apurações dos estados que não tiveram movimentações.");
            return new ArrayList<>();
        }
    }

    /**
     * Linear search by UF equality that returns the first match, or null when the list is empty or
     * has no record for that UF.
     */
    private ApuracaoIcmsDifalOrigemDestinoUF findApuracaoUF(UnidadeFederativa uf, List<ApuracaoIcmsDifalOrigemDestinoUF> apuracoes) {
        for (ApuracaoIcmsDifalOrigemDestinoUF ap : apuracoes) {
            if (ap.getUf().equals(uf)) {
                return ap;
            }
        }
        return null;
    }
}

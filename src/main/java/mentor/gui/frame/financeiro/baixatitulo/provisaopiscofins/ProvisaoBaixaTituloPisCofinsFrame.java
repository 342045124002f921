/*
 * Modal dialog that generates PIS/COFINS provision rows for settlement groups liquidated within a
 * date range. "Atualizar" checks that both dates are filled, then searches the logged company's
 * groups whose pagRec is 1 and whose liquidation date lies in the range. For each group, every
 * eligible settlement receives one BaixaTituloPisCofins per TituloPisCofins row of its title. The
 * row is copied in full or prorated to the settled amount, and the group is saved only if
 * something was added. A failure in one group is logged and listed, and the remaining groups are
 * still processed.
 */
package mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ProvisaoBaixaTituloPisCofinsFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(ProvisaoBaixaTituloPisCofinsFrame.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ProvisaoBaixaTituloPisCofinsFrame() {
        initComponents();
    }

    /**
     * setModal must come before setVisible so that the call blocks until the dialog is disposed;
     * the result is always true whatever the user did.
     */
    public static Object showDialog() {
        ProvisaoBaixaTituloPisCofinsFrame i = new ProvisaoBaixaTituloPisCofinsFrame();

        i.setSize(450, 250);
        // A null argument centres the dialog on the screen.
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);

        return true;
    }

    /**
     * Puts the date panel at row 0 and the button panel at row 3; the button panel carries the
     * weights, so it takes the spare space and sits at its top.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarItem.setText("Atualizar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The 10-pixel right inset keeps a gap between the two buttons.
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel2.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        getContentPane().add(contatoPanel2, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    private void salvarItens() {
        // isValidBefore already shows the error for a missing date, so nothing else runs in that
        // case.
        if (isValidBefore()) {
            try {
                List<GrupoDeBaixa> baixas = findBaixas();
                // A null or empty search result goes straight to the error message, and the date
                // fields are then kept.
                if (baixas != null && !baixas.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Baixas que não foram atualizadas. Verifique: \n\n ");
                    Boolean erro = false;
                    // Each group has its own try, so an ExceptionService from one group's
                    // processing or save adds its identifier and liquidation date to the report
                    // and the loop goes on. A group with no eligible settlement raises nothing and
                    // counts as a success.
                    for (GrupoDeBaixa n : baixas) {
                        try {
                            gerarProvisaoPisCofins(n);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                            sb.append("Id. Baixa: "); 
                            sb.append(n.getIdentificador());
                            sb.append("     Data Liquidação: "); 
                            sb.append(ToolDate.dateToStr(n.getDataLiquidacao()));
                            sb.append("\n");
                            erro = true;
                        }
                    }
                    // A single failing group makes the whole run show the list instead of the
                    // success message.
                    if (erro) {
                        DialogsHelper.showBigInfo(sb.toString());
                    } else {
                        DialogsHelper.showInfo("Provisões geradas com sucesso!");
                    }
                    // The dates are cleared whenever groups were found, even if some of them
                    // failed.
                    txtDataFinal.clear();
                    txtDataInicial.clear();
                } else {
                    DialogsHelper.showError("Nenhuma baixa encontrada com estes parâmetros!");
                }

            } catch (ExceptionService ex) {
                // Reached when the search itself fails, since per-group errors are handled inside
                // the loop.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    public void cancelAction() {
        dispose();
    }

    private List<GrupoDeBaixa> findBaixas() throws ExceptionService {
        // The criteria target the value-object class of the group DAO, so the search returns
        // GrupoDeBaixa instances.
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getGrupodeBaixaDAO().getVOClass());
        bc.and().between("dataLiquidacao", txtDataInicial.getDate(), txtDataFinal.getDate());
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
        // Only groups whose pagRec equals 1 are searched.
        bc.and().equal("pagRec", (short) 1);
        return (List<GrupoDeBaixa>) Service.executeSearch(bc);
    }

    private boolean isValidBefore() {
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
     * Walks every form of the group and every settlement of each form. achou becomes true only
     * when a qualifying settlement exists, and because every TituloPisCofins of that title then
     * adds a row, it also means rows were added.
     */
    private void gerarProvisaoPisCofins(GrupoDeBaixa vo) throws ExceptionService {
        Boolean achou = false;
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                // Settlements that already have provision rows are skipped, so running the same
                // period twice adds no second set.
                if (b.getTitulo().getTituloPisCofins() != null && !b.getTitulo().getTituloPisCofins().isEmpty()
                        && b.getBaixaTituloPisCofins().isEmpty()) {
                    achou = true;
                    for (TituloPisCofins tpc : b.getTitulo().getTituloPisCofins()) {
                        // Each TituloPisCofins row is compared on its own against the whole
                        // settled amount. For example, settled 1000 against a product value of 800
                        // takes this branch and copies all values unchanged.
                        if (b.getValor() >= tpc.getValorProduto()) {
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(tpc.getValorBCCofins());
                            bp.setValorBCPis(tpc.getValorBCPis());
                            bp.setValorPis(tpc.getValorPis());
                            bp.setValorCofins(tpc.getValorCofins());
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setValorProduto(tpc.getValorProduto());
                            bp.setValorIpi(tpc.getValorIpi());
                            bp.setValorIcmsST(tpc.getValorIcmsST());
                            bp.setTituloPisCofins(tpc);
                            // The link is set on both sides in memory. Nothing is persisted here;
                            // the only write is the group save at the end.
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        } else {
                            // Zero defaults mean that a value whose guard below fails is stored as
                            // 0.0 on the new row.
                            Double percentualPis = 0.0;
                            Double bcPis = 0.0;
                            Double percentualCofins = 0.0;
                            Double bcCofins = 0.0;
                            Double percentualProduto = 0.0;
                            Double valorProduto = 0.0;
                            Double percentualIpi = 0.0;
                            Double valorIpi = 0.0;
                            Double percentualIcmsST = 0.0;
                            Double valorIcmsST = 0.0;
                            // The > 0.0 guards skip amounts whose source value is zero or
                            // negative.
                            if (tpc.getValorBCPis() > 0.0) {
                                // The percent is the settled amount over the product value, kept to
                                // 4 places, and is then applied to each source value.
                                // Example: settled 250, product value 1000 and PIS base 800 give
                                // 25.0000% and bcPis 200.00.
                                percentualPis = ToolFormatter.arrredondarNumero(((b.getValor() * 100) / tpc.getValorProduto()), 4);
                                bcPis = ToolFormatter.arrredondarNumero((tpc.getValorBCPis() * percentualPis) / 100, 2);
                            }
                            // Same ratio as for PIS, applied to the COFINS base; settled 250 over
                            // product 1000 with a COFINS base of 800 gives 25.0000% and bcCofins
                            // 200.00.
                            if (tpc.getValorBCCofins() > 0.0) {
                                percentualCofins = ToolFormatter.arrredondarNumero((b.getValor() * 100) / tpc.getValorProduto(), 4);
                                bcCofins = ToolFormatter.arrredondarNumero((tpc.getValorBCCofins() * percentualCofins) / 100, 2);
                            }

                            // The prorated product value is the settled share of the original;
                            // with 250 settled out of 1000, it comes back as 250.00.
                            if (tpc.getValorProduto() > 0.0) {
                                percentualProduto = ToolFormatter.arrredondarNumero((b.getValor() * 100) / tpc.getValorProduto(), 4);
                                valorProduto = ToolFormatter.arrredondarNumero((tpc.getValorProduto() * percentualProduto) / 100, 2);
                            }
                            // IPI and ICMS ST are scaled by the same settled-to-product ratio; an
                            // IPI of 40 at 25.0000% becomes 10.00.
                            if (tpc.getValorIpi() > 0.0) {
                                percentualIpi = ToolFormatter.arrredondarNumero((b.getValor() * 100) / tpc.getValorProduto(), 4);
                                valorIpi = ToolFormatter.arrredondarNumero((tpc.getValorIpi() * percentualIpi) / 100, 2);
                            }
                            if (tpc.getValorIcmsST() > 0.0) {
                                percentualIcmsST = ToolFormatter.arrredondarNumero((b.getValor() * 100) / tpc.getValorProduto(), 4);
                                valorIcmsST = ToolFormatter.arrredondarNumero((tpc.getValorIcmsST() * percentualIcmsST) / 100, 2);
                            }
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(bcCofins);
                            bp.setValorBCPis(bcPis);
                            // Rates are copied unchanged; only bases and amounts are prorated.
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            // The tax amounts are recomputed from the prorated base times the
                            // rate. A bcPis of 200.00 at a PIS rate of 1.65 gives 3.30, and a
                            // bcCofins of 200.00 at 7.6 gives 15.20.
                            bp.setValorPis(ToolFormatter.arrredondarNumero((bcPis * tpc.getAliquotaPis()) / 100, 2));
                            bp.setValorCofins(ToolFormatter.arrredondarNumero((bcCofins * tpc.getAliquotaCofins()) / 100, 2));
                            bp.setValorProduto(ToolFormatter.arrredondarNumero(valorProduto, 2));
                            bp.setValorIpi(ToolFormatter.arrredondarNumero(valorIpi, 2));
                            bp.setValorIcmsST(ToolFormatter.arrredondarNumero(valorIcmsST, 2));
                            // Descriptive fiscal fields are taken from the title row as they are.
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setTituloPisCofins(tpc);
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        }
                    }
                }
            }
        }
        // Groups without any qualifying settlement are not saved and are not reported as errors. A
        // failing save throws ExceptionService to the caller's per-group catch.
        if (achou) {
            Service.simpleSave(DAOFactory.getInstance().getGrupodeBaixaDAO(), vo);
        }
    }

}

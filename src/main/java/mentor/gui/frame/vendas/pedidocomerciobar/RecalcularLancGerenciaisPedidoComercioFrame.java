/*
 * Modal dialog that asks for a start and end date and, on OK, recalculates managerial accounting
 * entries for commerce orders of the logged company. The OK handler hands the work to
 * ThreadExecuteWithWait, which runs recalcularLivros: the dates are validated first, then orders
 * with statusPedido 1 and an emission date in the range are searched. Each order that has titles
 * and either a surcharge, a discount or more than one title gets new entries. Those orders are
 * then saved in one collection call and their identifiers are listed to the user. Cancel or
 * closing the window disposes the dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class RecalcularLancGerenciaisPedidoComercioFrame
        extends JDialog {

    /**
     * Written to only in the catch of recalcularLancamentosGerenciais, recording the service
     * exception message.
     */
    private static Logger logger = Logger.getLogger(RecalcularLancGerenciaisPedidoComercioFrame.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnOK;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public RecalcularLancGerenciaisPedidoComercioFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Builds the same dialog as the two-argument constructor; the company used by the search comes
     * from StaticObjects at query time.
     */
    public RecalcularLancGerenciaisPedidoComercioFrame(Frame parent, boolean modal, Empresa emp) {
        super(parent, modal);


        initComponents();
    }

    /*
     * Executar com Wait
     */
    private void btnOKActionPerformed() {
        // Validation, search, save and their message dialogs all run inside this execute call, so
        // they go through ThreadExecuteWithWait rather than straight from the button handler; the
        // boolean from recalcularLivros is not passed on.
        ExecuteWithWait executeWithWait = new ExecuteWithWait() {
            @Override
            public void execute() {
                recalcularLivros();
            }
        };
        ThreadExecuteWithWait.execute(executeWithWait);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOK = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        // Closing through the window frame disposes the dialog just as Cancelar does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createEtchedBorder());
        contatoPanel1.setMinimumSize(new Dimension(700, 250));
        contatoPanel1.setPreferredSize(new Dimension(700, 250));

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setFocusable(true);
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.setMnemonic(KeyEvent.VK_ESCAPE);
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        // Both buttons sit in row 2 of contatoPanel2: OK in column 0 anchored northeast and
        // Cancelar in column 1 anchored northwest, so the two meet at the shared column edge.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnOK.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOK.setMnemonic('o');
        btnOK.setText("OK");
        btnOK.setFocusable(true);
        btnOK.setMinimumSize(new Dimension(110, 20));
        btnOK.setPreferredSize(new Dimension(110, 20));
        btnOK.setMnemonic(KeyEvent.VK_O);
        btnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(btnOK, gridBagConstraints);

        // Row 12 with a width of two columns keeps the button panel below the date panel, which is
        // added to contatoPanel1 with relative placement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        // The labels use default relative constraints, so they fill the first row one after
        // another, above the date fields that are placed explicitly in row 1 at columns 0 and 1.
        contatoPanel3.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel3.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // GridBagLayout adds the internal padding to the preferred size, so the 700x250 panel is
        // laid out at about 503 wide (700 - 197) and 311 high (250 + 61).
        gridBagConstraints.ipadx = -197;
        gridBagConstraints.ipady = 61;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 11, 10);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void btnOKActionPerformed(ActionEvent evt) {
        btnOKActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Because the dialog is modal, setVisible blocks until it is disposed; the method then returns
     * true whatever happened inside.
     */
    public static boolean showDialog() {
        RecalcularLancGerenciaisPedidoComercioFrame dialog = new RecalcularLancGerenciaisPedidoComercioFrame(MainFrame.getInstance(), true);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return true;
    }

    /**
     * Only a date range that passes every check reaches the database search; otherwise false is
     * returned after the error has been shown.
     */
    private boolean recalcularLivros() {
        if (validarDatas()) {
            return recalcularLancamentosGerenciais(txtDataInicial.getDate(), txtDataFinal.getDate());
        }

        return false;
    }

    /**
     * The checks run in order and only the first failure is reported. Equal start and end dates
     * pass, because before is strict.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a data inicial!");
            return false;
        }

        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a data final!");
            return false;
        }

        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que Data Inicial!");
            return false;
        }

        return true;
    }

    private boolean recalcularLancamentosGerenciais(Date dataInicial, Date dataFinal) {
        try {
            // The search is limited to orders with statusPedido 1, an emission date between the
            // two dates, and the company of the logged session.
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedidoComercio().getVOClass());
            bc.and().equal("statusPedido", (short) 1);
            bc.and().between("dataEmissao", dataInicial, dataFinal);
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            List<PedidoComercio> pedidos = Service.executeSearch(bc);
            if (pedidos != null && !pedidos.isEmpty()) {
                List<PedidoComercio> pedidosReprocesssados = new ArrayList<PedidoComercio>();
                for (PedidoComercio p : pedidos) {
                    // An order is reprocessed only if it has at least one title and either a
                    // positive surcharge, a positive discount or more than one title. For example,
                    // one title with no surcharge or discount is skipped, while the same order
                    // with two titles is reprocessed.
                    if (p.getTitulos() != null && !p.getTitulos().isEmpty()
                            && ((p.getValorAcrescimo() > 0 || p.getValorDesconto() > 0) || p.getTitulos().size() > 1)) {
                        // The entries are built on the order object using the surcharge and
                        // discount account plans from the commerce order options; they are
                        // persisted only by the collection save after the loop.
                        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(p, p.getTitulos(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto());
                        pedidosReprocesssados.add(p);
                    }
                }

                // All qualifying orders are saved in a single call, and the list is replaced by
                // the returned collection whose identifiers are shown. If no order qualified, an
                // empty list is saved and the message holds only its header line.
                pedidosReprocesssados = (List<PedidoComercio>) Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOPedidoComercio(), pedidosReprocesssados);
                StringBuilder sb = new StringBuilder();
                sb.append("Pedidos processados corretamente!\n");
                for (PedidoComercio p : pedidosReprocesssados) {
                    sb.append(p.getIdentificador());
                    sb.append("\n");
                }

                DialogsHelper.showBigInfo(sb.toString());
                // The fields are cleared after a successful run, so the dialog stays open and a
                // new run needs fresh dates.
                txtDataInicial.clear();
                txtDataFinal.clear();
                return true;
            } else {
                // A null or empty search result is shown as an error, yet the method still returns
                // true.
                DialogsHelper.showError("Nenhum pedido encontrado na data informada!");
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao recalcular os lançamentos gerenciais!");
            return false;
        }
    }
}

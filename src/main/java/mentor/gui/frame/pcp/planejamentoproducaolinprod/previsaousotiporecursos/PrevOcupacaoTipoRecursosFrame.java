/*
 * Shows the predicted occupation of production resource types in a table and computes it on
 * demand. Pressing the button first asks the host's listener whether the data is valid, then
 * starts a background task. The task lets the listener fill a request context, calls the
 * resource-type service's "calcularPrevOcupacaoTpRecurso" operation, hands the returned rows to
 * the table and reports success or failure in a dialog. The listener must be set through
 * setListener before the button is pressed, because both steps call it directly. A read-only text
 * area under the table explains how the columns are derived.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model.PrevConsTpRecursosColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model.PrevConsTpRecursosTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class PrevOcupacaoTipoRecursosFrame extends JPanel {

    Logger logger = Logger.getLogger(getClass());

    /**
     * Supplied by the enclosing screen; it decides whether a calculation may start and adds its
     * own data to the request context.
     */
    private AtualizarUsoTipoRecursoListener listener;
    private ContatoButton btnAtualizar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JTextArea jTextArea1;
    private ContatoTable tblProdutos;

    /**
     * The order matters: initComponents creates the table with a placeholder model, and initTable
     * then replaces both its model and its column model.
     */
    public PrevOcupacaoTipoRecursosFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblProdutos = getTblCargaCelula();
        contatoPanel1 = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        jTextArea1 = new JTextArea();

        setLayout(new GridBagLayout());

        // With automatic column creation off, the placeholder model below builds no columns; the
        // column model installed in initTable defines them instead.
        tblProdutos.setAutoCreateColumnsFromModel(false);
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        // Rows in the grid: the button panel at gridy 1, the table at gridy 2 and the help text at
        // gridy 3. The table is the only child with nonzero weights, so it takes all the extra
        // space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new Dimension(110, 20));
        btnAtualizar.setPreferredSize(new Dimension(110, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);

        // Fixing the help area at 100 pixels high keeps the long explanation scrolling inside it
        // instead of pushing the table aside.
        jScrollPane3.setMinimumSize(new Dimension(183, 100));
        jScrollPane3.setPreferredSize(new Dimension(183, 100));

        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText("Recursos são itens não consumiveis utilizados na produção,"
                + " como por exemplo moldes.\nPara analisar se há recursos disponiveis, de forma a simplificar o Mentor calcula indice de utilização.\nEntenda as colunas:\n5) Horas disponiveis de acordo com periodo de datas informadas no periodo de produção,\n6)Horas planejadas a serem trabalhadas, conforme recurso Horario de Trabalho,\n7)Quantidade de recursos disponiveis, conforme cadastro Tipo Recurso PCP,\n"
                + "8)Quantidade de vezes de acordo com as OS, que será necessário utilizar os recursos,\n"
                + "9)Total de horas, Quantidade necessaria de moldes conforme roteiro * quantidade Prevista de produção OS * Nr Horas definido no roteiro.\n10) 5/7\n11) 6/7\n12) 5/8\n13) 6/8\n\n"
                + "Caso o indice de utilização seja maior que o indice de disponibilidade, de acordo com o seu horario de trabalho, significa os recursos não serão suficientes para produzir as OS planejadas no período, em horário útil.\n"
                + "Caso o indice de utilização seja maior que o indice de disponibilidade, de acordo com o seu periodo de Produção, significa os recursos não serão suficientes para produzir as OS planejadas no período, mesmo"
                + " que a empresa trabalhe 24 horas por dia."
        );
        jTextArea1.setWrapStyleWord(true);
        jScrollPane3.setViewportView(jTextArea1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane3, gridBagConstraints);

    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        atualizarValores();
    }

    private void initTable() {
        // The table starts with a null row list, so nothing shows until the first calculation.
        tblProdutos.setModel(new PrevConsTpRecursosTableModel(null));
        tblProdutos.setColumnModel(new PrevConsTpRecursosColumnModel());
        tblProdutos.setReadWrite();
    }

    private void atualizarValores() {
        // When the listener reports invalid data, no task is started; any message is left to the
        // listener.
        if (!listener.isValidBeforeUsoRecursos()) {
            return;
        }
        // The calculation runs as a task registered with the main frame instead of on the event
        // thread, named by this class and a progress caption.
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Analisando uso de Recursos") {
            @Override
            public void run() {
                gerarDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    private void gerarDados() {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            // The logged company goes in under "EMPRESA". The listener must add its attributes
            // before the service runs, so atualizarUsoRecursos is called first.
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            getListener().atualizarUsoRecursos(requestContext);
            // The service result is cast to a raw List and passed to the table as its new rows.
            List dados = (List) ServiceFactory.getServiceTipoRecursoPCP().execute(requestContext, "calcularPrevOcupacaoTpRecurso");
            tblProdutos.addRows(dados, false);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular.\n" + ex.getMessage());
        }
    }

    public AtualizarUsoTipoRecursoListener getListener() {
        return listener;
    }

    public void setListener(AtualizarUsoTipoRecursoListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the table; the listener and help text are left untouched.
     */
    public void clearDados() {
        tblProdutos.clear();
    }

    /**
     * isValidBeforeUsoRecursos runs on the button click before any task exists;
     * atualizarUsoRecursos runs inside the background task and may throw ExceptionService, which
     * is shown as a calculation error.
     */
    public interface AtualizarUsoTipoRecursoListener {

        void atualizarUsoRecursos(CoreRequestContext requestContext) throws ExceptionService;

        boolean isValidBeforeUsoRecursos();
    }

    /**
     * Returns an anonymous ContatoTable subclass that overrides nothing.
     */
    private ContatoTable getTblCargaCelula() {
        ContatoTable table = new ContatoTable() {
        };
        return table;
    }

}

/*
 * Seeds two RPS models, each with one service, plus any operation nature or CNAE the database
 * lacks. Everything it saves goes into a newest-first list that is deleted after the tests. The
 * test puts only the first model on the screen and enters edit through the main toolbar. It then
 * clicks the load-services button and captures the service table's rows, and cancels the edit so
 * nothing is saved. The captured rows must be exactly that model's one service.
 */
package mentor.gui.frame.dadosbasicos.modelorps;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import contato.swing.ContatoButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RPS model screen opened from the menu: Carregar brings the services of the model shown, and
 * only its own.
 */
public class ModeloRPSFrameTest {

    /**
     * Rows saved by this class, each inserted at the front. The resulting order is deOutro,
     * servico, outro, modelo, then any CNAE and nature, so limpar deletes services before the
     * models they reference.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static ModeloRPS modelo;
    private static ServicoRPS servico;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // what the screen needs to open and the seed does not hold (its RPS types and PIS/COFINS incidences are seeded), made where missing
            for (Class<?> c : new Class<?>[]{NaturezaOperacaoRps.class, CNAE.class}) {
                // The query uses the simple class name as the HQL entity name and fetches at most
                // one row, only to learn whether any row exists.
                if (s.createQuery("from " + c.getSimpleName()).setMaxResults(1).list().isEmpty()) {
                    // Created through the no-arg constructor by reflection and saved with its
                    // default field values.
                    Object o = c.getDeclaredConstructor().newInstance();
                    s.save(o);
                    CRIADOS.add(0, o);
                }
            }
            modelo = new ModeloRPS();
            modelo.setDescricao("TRANSPORTE MUNICIPAL");
            modelo.setAtivo((short) 1);
            modelo.setEntradaSaida((short) 1);
            modelo.setGerarFinanceiro((short) 0);
            modelo.setContabilizar((short) 0);
            // A second model with its own service is what lets the test show that Carregar leaves
            // out services that are not the shown model's.
            ModeloRPS outro = new ModeloRPS();
            outro.setDescricao("OUTRO MODELO");
            servico = new ServicoRPS();
            servico.setModeloRPS(modelo);
            servico.setDiscriminacao("FRETE MUNICIPAL");
            ServicoRPS deOutro = new ServicoRPS();
            deOutro.setModeloRPS(outro);
            deOutro.setDiscriminacao("ARMAZENAGEM");
            for (Object o : new Object[]{modelo, outro, servico, deOutro}) {
                s.save(o);
                CRIADOS.add(0, o);
            }
            // The unit of work returns nothing; only the saves matter.
            return null;
        });
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                // The objects were saved in another session, so merge attaches a managed copy, and
                // that copy is what gets deleted.
                s.delete(s.merge(o));
            }
            return null;
        });
    }

    /**
     * Looks up a button on the main frame's basic-operation toolbar by the text given, such as
     * "Editar [Alt + 2]".
     */
    private static AbstractButton barra(String dica) {
        return TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }

    @Test
    public void carregarTrazOsServicosDoModelo() throws Exception {
        ModeloRPSFrame tela = abrir(ModeloRPSFrame.class);
        // A one-element array lets the lambda run on the event thread hand the table's rows back
        // out, because captured locals must be effectively final.
        List[] servicos = new List[1];
        naEdt(() -> {
            // The list holds only this model, and first() shows it; the other model is never on
            // the screen.
            tela.setList(new ArrayList<>(Arrays.asList(modelo)));
            tela.first();
            barra("Editar [Alt + 2]").doClick();
            ((ContatoButton) campo(tela, "btnCarregarServicosRPS")).doClick();
            servicos[0] = ((MentorTable) campo(tela, "tblServicoRPS")).getObjects();
            // Cancelar ends the edit started above, so the loaded services are not saved to the
            // model.
            barra("Cancelar [Alt + 4]").doClick();
        });
        // A list of exactly one element fails both if the service is absent and if the other
        // model's "ARMAZENAGEM" service came along too.
        assertEquals(Arrays.asList(servico), servicos[0]);
    }
}

/*
 * Saves a person and a collaborator of the logged company in one session, then queues two
 * registration numbers as typed input. Option 1 of the screen runs twice. The first run, with the
 * existing number, must put the person in the person finder. The second, with a number no
 * collaborator has, must raise "Colaborador Inexistente.". Finally the queue is emptied and both
 * records are deleted.
 */
package mentor.gui.frame.dadosbasicos.contasbancarias;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Arrays;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The bank accounts screen, opened from the menu.
 */
public class ContasBancariasFrameTest {

    /**
     * "Numero de Registro." shows the person of the logged company's collaborator of the
     * registration number typed; a number no collaborator has is said so.
     */
    @Test
    public void colaboradorDoRegistroDigitadoMostrado() throws Exception {
        TelasTeste.entrar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Colaborador da conta");
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setNumeroRegistro("REG-CB-91");
        // The person is saved first because the collaborator refers to it.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pessoa);
            return s.save(colaborador);
        });
        // Consumed in order: the first run of option 1 gets the existing number, the second gets
        // one no collaborator has.
        TelasTeste.TEXTOS.addAll(Arrays.asList("REG-CB-91", "REG-CB-90"));
        try {
            ContasBancariasFrame tela = abrir(ContasBancariasFrame.class);
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertEquals(pessoa, ((SearchEntityFrame) campo(tela, "pnlPessoa")).getCurrentObject());
            // Cleared so only the second run's messages are checked.
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Colaborador Inexistente."));
        } finally {
            // Emptied so unused input cannot reach later tests.
            TelasTeste.TEXTOS.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // merge attaches the detached objects to this session before deleting; the
                // collaborator goes first since it refers to the person.
                s.delete(s.merge(colaborador));
                s.delete(s.merge(pessoa));
                return null;
            });
        }
    }
}

package mentor.gui.frame.inspecaoveicular.cipp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextArea;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.junit.Test;

/**
 * A new CIPP saved from its screen for a service order that already has a CIPP in force is
 * refused.
 */
public class CippFrameTest {

    @Test
    public void segundoCippDaMesmaOSRecusado() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        try {
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO CIPP"), dados.tomador("CLIENTE DO CIPP"), (short) 1);
            Cipp emVigor = new Cipp();
            emVigor.setEmpresa(StaticObjects.getLogedEmpresa());
            emVigor.setOrdem(os);
            emVigor.setCancelado((short) 0);
            dados.salvar(emVigor);
            CippFrame tela = abrir(CippFrame.class);
            Cipp novo = new Cipp();
            novo.setEmpresa(StaticObjects.getLogedEmpresa());
            novo.setOrdem(os);
            novo.setCancelado((short) 0);
            try {
                naEdt(() -> {
                    tela.setCurrentObject(novo);
                    tela.confirmAction();
                });
                fail("Salvo um segundo CIPP da OS");
            } catch (ExceptionService ex) {
                assertEquals("Já Existe um CIPP com esta OS!", ex.getMessage());
            }
        } finally {
            dados.apagar();
        }
    }

    /**
     * A CIPP marked cancelled frees its cancellation reason and date; marked not cancelled, they
     * are locked and what was typed is discarded.
     */
    @Test
    public void camposDoCancelamentoSoComOCippCancelado() throws Exception {
        TelasTeste.entrar();
        CippFrame tela = abrir(CippFrame.class);
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ContatoTextArea motivo = TelasTeste.campo(tela, "txtMotivoCancelamento");
            ContatoDateTextField data = TelasTeste.campo(tela, "txtDataCancelamento");
            ((AbstractButton) TelasTeste.campo(tela, "rdbSimCancelado")).doClick();
            assertTrue(motivo.isEnabled() && data.isEnabled());
            motivo.setText("TANQUE CONDENADO");
            data.setDate(new Date());
            ((AbstractButton) TelasTeste.campo(tela, "rdbNaoCancelado")).doClick();
            assertTrue(!motivo.isEnabled() && !data.isEnabled());
            assertEquals("", motivo.getText());
            assertEquals(null, data.getDate());
        });
    }
}

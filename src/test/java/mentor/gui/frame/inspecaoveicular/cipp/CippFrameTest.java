package mentor.gui.frame.inspecaoveicular.cipp;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import mentor.gui.TelasTeste;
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
}

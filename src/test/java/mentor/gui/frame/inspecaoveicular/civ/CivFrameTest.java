package mentor.gui.frame.inspecaoveicular.civ;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import mentor.gui.TelasTeste;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.junit.Test;

/**
 * A new CIV saved from its screen for a service order that already has a CIV in force is
 * refused.
 */
public class CivFrameTest {

    @Test
    public void segundoCivDaMesmaOSRecusado() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        try {
            OrdemServicoInspecao os = dados.ordem(dados.veiculo(), dados.proprietario("DONO DO CIV"), dados.tomador("CLIENTE DO CIV"), (short) 1);
            Civ emVigor = new Civ();
            emVigor.setEmpresa(StaticObjects.getLogedEmpresa());
            emVigor.setOrdemInspecao(os);
            emVigor.setCancelado((short) 0);
            dados.salvar(emVigor);
            CivFrame tela = abrir(CivFrame.class);
            Civ novo = new Civ();
            novo.setEmpresa(StaticObjects.getLogedEmpresa());
            novo.setOrdemInspecao(os);
            novo.setCancelado((short) 0);
            try {
                naEdt(() -> {
                    tela.setCurrentObject(novo);
                    tela.confirmAction();
                });
                fail("Salvo um segundo CIV da OS");
            } catch (ExceptionService ex) {
                assertEquals("Já Existe um CIV com esta OS!", ex.getMessage());
            }
        } finally {
            dados.apagar();
        }
    }
}

package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.DadosFiscaisUF;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The DIFAL apportionment of a period without invoices, recalculated on its screen from the menu:
 * each state where the company has fiscal data, then the company's own state, each without
 * movement.
 */
public class ApuracaoIcmsDifalOrigemDestinoFrameTest {

    @Test
    public void periodoSemNotasListaOsEstadosDaEmpresaSemMovimento() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Pessoa pessoa = StaticObjects.getLogedEmpresa().getPessoa();
        Endereco endereco = CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeFederativa propria = new UnidadeFederativa();
            propria.setSigla("ZD");
            propria.setDescricao("Estado da Empresa");
            UnidadeFederativa inscrita = new UnidadeFederativa();
            inscrita.setSigla("ZE");
            inscrita.setDescricao("Estado Inscrito");
            Cidade cidade = new Cidade();
            cidade.setDescricao("Cidade da Empresa");
            cidade.setUf(propria);
            Endereco e = new Endereco();
            e.setLogradouro("Rua da Apuracao");
            e.setCidade(cidade);
            DadosFiscaisUF dados = new DadosFiscaisUF();
            dados.setEmpresa(StaticObjects.getLogedEmpresa());
            dados.setUf(inscrita);
            for (Object o : new Object[]{propria, inscrita, cidade, e, dados}) {
                s.save(o);
                criados.add(o);
            }
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", e).setParameter("p", pessoa.getIdentificador()).executeUpdate();
            return e;
        });
        pessoa.setEndereco(endereco);
        try {
            ApuracaoIcmsDifalOrigemDestinoFrame tela = TelasTeste.abrir(ApuracaoIcmsDifalOrigemDestinoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(new GregorianCalendar(2035, 0, 1).getTime());
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(new GregorianCalendar(2035, 0, 31).getTime());
                ((AbstractButton) campo(tela, "btnRecalcularValores")).doClick();
            });
            assertEquals(Arrays.asList("Período apurado!"), TelasTeste.MENSAGENS);
            List<String> estados = new ArrayList<>();
            for (Object o : ((ApuracaoIcmsDifalOrigemDestinoUFFrame) campo(tela, "pnlApuracaoIcmsDifalUF")).getList()) {
                estados.add(((ApuracaoIcmsDifalOrigemDestinoUF) o).getUf().getSigla());
            }
            assertEquals(Arrays.asList("ZE", "ZD"), estados);
        } finally {
            pessoa.setEndereco(null);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.createQuery("update Pessoa p set p.endereco = null where p.identificador = :p").setParameter("p", pessoa.getIdentificador()).executeUpdate();
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}

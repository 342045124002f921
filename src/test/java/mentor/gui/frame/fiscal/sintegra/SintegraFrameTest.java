package mentor.gui.frame.fiscal.sintegra;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The Sintegra file of a period without notes, generated from its screen opened from the menu in
 * the file the user picks: the company's registers 10 and 11 with the period, the nature (all
 * operations) and purpose (normal) preselected and the contact typed, and the totals of 90.
 */
public class SintegraFrameTest {

    @Test
    public void arquivoDoPeriodoNoArquivoEscolhido() throws Exception {
        TelasTeste.entrar();
        Pessoa pessoa = StaticObjects.getLogedEmpresa().getPessoa();
        Endereco anterior = pessoa.getEndereco();
        Object[] criados = CoreBdUtil.getInstance().executeWork(s -> {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("ZS");
            Cidade cidade = new Cidade();
            cidade.setDescricao("Cidade do Sintegra");
            cidade.setUf(uf);
            Endereco e = new Endereco();
            e.setLogradouro("Rua do Sintegra");
            e.setNumero("77");
            e.setCidade(cidade);
            Object[] o = {uf, cidade, e};
            for (Object x : o) {
                s.save(x);
            }
            s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", e).setParameter("p", pessoa.getIdentificador()).executeUpdate();
            return o;
        });
        pessoa.setEndereco((Endereco) criados[2]);
        File arquivo = File.createTempFile("sintegra", ".txt");
        try {
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            SintegraFrame tela = TelasTeste.abrir(SintegraFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/03/2036"));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/03/2036"));
                ((ContatoTextField) campo(tela, "txtResponsavel")).setText("Responsavel Fiscal");
                ((ContatoButton) campo(tela, "btnPesquisarArquivo")).doClick();
                ((ContatoButton) campo(tela, "btnConfirmar")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Arquivo gerado com sucesso.")));
            List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
            String cnpj = pessoa.getComplemento().getCnpj().replaceAll("\\D", "");
            assertTrue(linhas.get(0), linhas.get(0).startsWith("10" + cnpj));
            assertTrue(linhas.get(0), linhas.get(0).contains("CIDADE DO SINTEGRA") && linhas.get(0).endsWith("ZS00000000002036030120360331331"));
            assertTrue(linhas.get(1), linhas.get(1).startsWith("11RUA DO SINTEGRA") && linhas.get(1).contains("RESPONSAVEL FISCAL"));
            assertTrue(linhas.get(linhas.size() - 1), linhas.get(linhas.size() - 1).startsWith("90" + cnpj));
            for (String l : linhas) {
                assertEquals(l, 126, l.length());
            }
        } finally {
            pessoa.setEndereco(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.createQuery("update Pessoa p set p.endereco = :e where p.identificador = :p").setParameter("e", anterior).setParameter("p", pessoa.getIdentificador()).executeUpdate();
                for (int i = criados.length - 1; i >= 0; i--) {
                    s.delete(s.merge(criados[i]));
                }
                return null;
            });
        }
    }
}

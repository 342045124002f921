/*
 * Tests that the person screen's log option shows a person's earlier name after it is renamed. The
 * test saves the person directly, then renames it and saves it again through the salvarPessoa
 * service. A handler registered for LogPessoaFrame copies the first three columns of each table
 * row and closes the window. The person screen then runs its log option on that person. The copied
 * rows must be one entry dated today, for "Nome", with the old name.
 */
package mentor.gui.frame.pessoas.pessoa;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.Test;

/**
 * A person renamed and saved as its screen saves it: the screen's log option shows the name it had.
 */
public class LogPessoaFrameTest {

    @Test
    public void logDaPessoaMostraONomeAnterior() throws Exception {
        TelasTeste.entrar();
        Complemento c = new Complemento();
        // A 14-digit, zero-padded value from nanoTime gives a CNPJ that differs between runs.
        c.setCnpj(String.format("%014d", System.nanoTime() % 100000000000000L));
        c.setInscEst("111222333444");
        Pessoa p = new Pessoa();
        p.setNome("MERCEARIA ANTIGA");
        p.setComplemento(c);
        Endereco e = new Endereco();
        e.setLogradouro("RUA DAS FLORES");
        e.setNumero("120");
        e.setComplemento("SALA 1");
        e.setBairro("CENTRO");
        p.setEndereco(e);
        // The complement and address are saved before the person that references them.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(c);
            s.save(p.getEndereco());
            return s.save(p);
        });
        // The rename goes through salvarPessoa, the service the screen uses, so the change to the
        // name is recorded.
        p.setNome("MERCEARIA NOVA");
        ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("pessoa", p), "salvarPessoa");

        List<Object> linhas = new ArrayList<Object>();
        // The handler is registered before the option runs; it reads the date, field and old value
        // columns of every row, then disposes of the window.
        TelasTeste.aoAbrir(LogPessoaFrame.class, w -> {
            JTable t = TelasTeste.procurar(w, JTable.class);
            for (int i = 0; i < t.getRowCount(); i++) {
                linhas.add(Arrays.asList(t.getValueAt(i, 0), t.getValueAt(i, 1), t.getValueAt(i, 2)));
            }
            w.dispose();
        });
        PessoaFrame tela = abrir(PessoaFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(p);
            // In this test, option id 0 opens the log window handled above.
            tela.processOption(OptionMenu.newInstance().setIdOption(0));
        });
        // A single row is expected, dated today in dd/MM/yyyy format, for field "Nome" with the
        // name before the rename.
        assertEquals(Arrays.asList(Arrays.asList(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "Nome", "MERCEARIA ANTIGA")), linhas);
    }
}

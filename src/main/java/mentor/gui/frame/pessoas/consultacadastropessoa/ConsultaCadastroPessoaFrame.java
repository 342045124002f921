package mentor.gui.frame.pessoas.consultacadastropessoa;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import nfe.versao310.model.TRetConsCad;

/**
 * The query of a taxpayer in the registry of the state's authority (consulta cadastro), by state
 * registration or CNPJ/CPF, for PessoaFrame to fill the person from.
 */
public class ConsultaCadastroPessoaFrame {

    private ConsultaCadastroPessoaFrame() {
    }

    /**
     * The taxpayer found: the only one, or the one the user picks when the registry holds several
     * under the document. When the authority finds none its reason is shown and null is
     * returned.
     */
    public static TRetConsCad.InfCons.InfCad showDialog(UnidadeFederativa uf, String inscEst, String cnpj) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("inscEst", inscEst);
        r.setAttribute("cnpj", cnpj);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        TRetConsCad ret = CoreServiceFactory.getServiceSefazNFe().consultarCadastro(r);
        List<TRetConsCad.InfCons.InfCad> cadastros = ret.getInfCons().getInfCad();
        if (cadastros.isEmpty()) {
            DialogsHelper.showInfo(ret.getInfCons().getCStat() + " - " + ret.getInfCons().getXMotivo());
            return null;
        }
        if (cadastros.size() == 1) {
            return cadastros.get(0);
        }
        String[] opcoes = new String[cadastros.size()];
        for (int i = 0; i < opcoes.length; i++) {
            opcoes[i] = (i + 1) + " - " + cadastros.get(i).getXNome() + " IE " + cadastros.get(i).getIE();
        }
        Object escolha = DialogsHelper.showInputDialog("Selecione o cadastro.", "Consulta Cadastro", opcoes);
        for (int i = 0; i < opcoes.length; i++) {
            if (opcoes[i].equals(escolha)) {
                return cadastros.get(i);
            }
        }
        return null;
    }
}

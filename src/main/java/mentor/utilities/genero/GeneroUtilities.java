package mentor.utilities.genero;

import com.touchcomp.basementor.model.vo.Genero;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class GeneroUtilities {

    /**
     * The genero of the given code (the first two digits of an NCM); ExceptionNotFound when none.
     */
    public static Genero findGeneroByCodigo(String codigo) throws ExceptionService, ExceptionNotFound {
        Genero genero = (Genero) DAOFactory.getInstance().getGeneroDAO().findGeneroByCodigo(codigo);
        if (genero == null) {
            throw new ExceptionNotFound("Gênero não encontrado.");
        }
        return genero;
    }
}

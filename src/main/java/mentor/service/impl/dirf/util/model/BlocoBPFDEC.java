package mentor.service.impl.dirf.util.model;

/**
 * One beneficiary of the BPFDEC record: CPF, name and the code of the colaborador type.
 */
public class BlocoBPFDEC {

    private String cpf;
    private String nome;
    private Long tipoColaborador;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }
}

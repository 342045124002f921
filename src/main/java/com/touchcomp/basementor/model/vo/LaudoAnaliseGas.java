/*
 * Maps table laudo_analise_gas as a JPA entity with references to two Colaborador rows, an
 * Empresa, an OrdemServicoInspecao and a Usuario. It also stores a number string, a Short aprovado
 * flag, five dates and two photos, and it holds two lists of MedicaoGas rows. Each MedicaoGas row
 * carries the link through laudoAnaliseGasEscapamento1 or laudoAnaliseGasEscapamento2, and every
 * persist, merge or remove of this entity passes on to the list entries. Equality and hashing use
 * only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "laudo_analise_gas")
public class LaudoAnaliseGas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_analise_gas")
    private Long identificador;

    /**
     * A nullable Short flag, and nothing here restricts its values.
     */
    private Short aprovado;

    @ManyToOne
    @JoinColumn(name = "id_colaborador_engenheiro")
    private Colaborador colaboradorEngenheiro;

    @ManyToOne
    @JoinColumn(name = "id_colaborador_inspetor")
    private Colaborador colaboradorInspetor;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataInspecao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side of the link, because the foreign key lives in MedicaoGas. Adding an entry here
     * without setting its laudoAnaliseGasEscapamento1 field writes no link. CascadeType.ALL saves,
     * merges and deletes the entries along with this entity, and the list loads lazily by default.
     */
    @OneToMany(mappedBy = "laudoAnaliseGasEscapamento1", cascade = CascadeType.ALL)
    private List<MedicaoGas> escapamento1;

    /**
     * Works like escapamento1 but through laudoAnaliseGasEscapamento2. One MedicaoGas row can
     * appear in the first list, the second or both, depending on which of its fields are set.
     */
    @OneToMany(mappedBy = "laudoAnaliseGasEscapamento2", cascade = CascadeType.ALL)
    private List<MedicaoGas> escapamento2;

    /**
     * Raw bytes in binary columns, and the getter and setter pass the array itself, not a copy.
     */
    private byte[] foto1;

    private byte[] foto2;

    private String nrLaudo;

    @ManyToOne
    @JoinColumn(name = "id_ordem")
    private OrdemServicoInspecao ordem;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAprovado() {
        return aprovado;
    }

    public void setAprovado(Short aprovado) {
        this.aprovado = aprovado;
    }

    public Colaborador getColaboradorEngenheiro() {
        return colaboradorEngenheiro;
    }

    public void setColaboradorEngenheiro(Colaborador colaboradorEngenheiro) {
        this.colaboradorEngenheiro = colaboradorEngenheiro;
    }

    public Colaborador getColaboradorInspetor() {
        return colaboradorInspetor;
    }

    public void setColaboradorInspetor(Colaborador colaboradorInspetor) {
        this.colaboradorInspetor = colaboradorInspetor;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInspecao() {
        return dataInspecao;
    }

    public void setDataInspecao(Date dataInspecao) {
        this.dataInspecao = dataInspecao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<MedicaoGas> getEscapamento1() {
        return escapamento1;
    }

    /**
     * Replaces the whole list reference. Because orphanRemoval is not set, entries dropped from
     * the list are not deleted by that alone.
     */
    public void setEscapamento1(List<MedicaoGas> escapamento1) {
        this.escapamento1 = escapamento1;
    }

    public List<MedicaoGas> getEscapamento2() {
        return escapamento2;
    }

    public void setEscapamento2(List<MedicaoGas> escapamento2) {
        this.escapamento2 = escapamento2;
    }

    public byte[] getFoto1() {
        return foto1;
    }

    public void setFoto1(byte[] foto1) {
        this.foto1 = foto1;
    }

    public byte[] getFoto2() {
        return foto2;
    }

    public void setFoto2(byte[] foto2) {
        this.foto2 = foto2;
    }

    public String getNrLaudo() {
        return nrLaudo;
    }

    public void setNrLaudo(String nrLaudo) {
        this.nrLaudo = nrLaudo;
    }

    public OrdemServicoInspecao getOrdem() {
        return ordem;
    }

    public void setOrdem(OrdemServicoInspecao ordem) {
        this.ordem = ordem;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Compares keys only, so a null key makes every other object unequal, and equal keys make
     * instances equal whatever their lists hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoAnaliseGas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoAnaliseGas) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the key, for example 17*37 + 7 = 636 for key 7, so the value shifts once the
     * database assigns the key.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

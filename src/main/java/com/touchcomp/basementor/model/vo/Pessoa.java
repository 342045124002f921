/*
 * Stores a person record in table pessoa: names, contact, notes, coordinates and distance, flags
 * and dates, with links to a CarteiraCobranca, a GrupoPessoas, a Complemento, two Endereco rows
 * and a list of ContaSalarioColaborador entries. Saving a Pessoa also saves its Complemento, its
 * main Endereco and its salary-account entries through cascades. The billing address and the other
 * references are not cascaded. toString shows the name, and equality and hashing use only the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "pessoa")
public class Pessoa implements Serializable {

    /**
     * IDENTITY leaves this null until insert, so a new Pessoa has no id before its first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pessoa")
    private Long identificador;

    private Short ativo;

    /**
     * No cascade: the CarteiraCobranca must already be persisted when this Pessoa is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Uses a Hibernate-specific cascade instead of JPA's. SAVE_UPDATE saves or updates the
     * Complemento along with this Pessoa, and EVICT detaches it from the session whenever the
     * Pessoa is evicted.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.EVICT})
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    /**
     * The child's pessoa field owns the foreign key (mappedBy). An entry added to this list is
     * linked in the database only if its pessoa is also set to this instance. CascadeType.ALL then
     * persists, merges and removes the entries together with the Pessoa.
     */
    @OneToMany(mappedBy = "pessoa", cascade = CascadeType.ALL)
    private List<ContaSalarioColaborador> contaSalarioColaborador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so any time of day is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicioRelacionamento;

    private Double distanciaKm;

    /**
     * Same Hibernate cascade as complemento, so a new Endereco set here is saved with the Pessoa
     * and evicted with it.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.EVICT})
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    /**
     * Unlike endereco, nothing cascades here. A new billing Endereco must be saved separately
     * before the Pessoa is flushed, or Hibernate reports a reference to a transient instance.
     */
    @ManyToOne
    @JoinColumn(name = "id_endereco_cobranca")
    private Endereco enderecoCobranca;

    /**
     * No cascade: the GrupoPessoas must be persistent before flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_pessoas")
    private GrupoPessoas grupoPessoas;

    /**
     * Latitude and longitude are separate nullable Doubles. Nothing here checks their ranges or
     * that both are set together.
     */
    private Double latitude;

    private Double longitude;

    private String nome;

    private String nomeFantasia;

    /**
     * Mapped to a text column, so the notes are not bound by the provider's default string column
     * length that the other String fields get.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private String pessoaContato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public List<ContaSalarioColaborador> getContaSalarioColaborador() {
        return contaSalarioColaborador;
    }

    public void setContaSalarioColaborador(List<ContaSalarioColaborador> contaSalarioColaborador) {
        this.contaSalarioColaborador = contaSalarioColaborador;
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

    public Date getDataInicioRelacionamento() {
        return dataInicioRelacionamento;
    }

    public void setDataInicioRelacionamento(Date dataInicioRelacionamento) {
        this.dataInicioRelacionamento = dataInicioRelacionamento;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Endereco getEnderecoCobranca() {
        return enderecoCobranca;
    }

    public void setEnderecoCobranca(Endereco enderecoCobranca) {
        this.enderecoCobranca = enderecoCobranca;
    }

    public GrupoPessoas getGrupoPessoas() {
        return grupoPessoas;
    }

    public void setGrupoPessoas(GrupoPessoas grupoPessoas) {
        this.grupoPessoas = grupoPessoas;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(String pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    @Override
    public String toString() {
        // Shows only nome; nomeFantasia and the other fields do not appear.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the Pessoa is unsaved, and such an instance equals only itself. Two
        // saved records with the same id are equal even if every other field differs.
        if (!(other instanceof Pessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Pessoa) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on the id, which appears on insert. Put a Pessoa into hash-based sets or
        // map keys only after it has been saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

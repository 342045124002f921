/*
 * Stores one link between a Pessoa and an Empresa, with a registration timestamp and a cascaded
 * list of UnidadeFatTransporte records that point back to it. The database assigns the key at
 * insert, and both equality and hashing rest on that key, so an unsaved instance matches only
 * itself.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "pessoa_transporte")
public class PessoaTransporte implements Serializable {

    /**
     * IDENTITY leaves this null until the insert runs and the database hands back the generated
     * key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pessoa_transporte")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time of dataCadastro; nothing in the class fills it, so a new
     * instance holds null until set.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Cascade ALL carries persist, merge and remove down to the children. Because of mappedBy,
     * each child's pessoaTransporte field owns the foreign key, so a child added to this list
     * without pointing back here is saved with that column empty.
     */
    @OneToMany(mappedBy = "pessoaTransporte", cascade = CascadeType.ALL)
    private List<UnidadeFatTransporte> unidadeFatTransporte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<UnidadeFatTransporte> getUnidadeFatTransporte() {
        return unidadeFatTransporte;
    }

    public void setUnidadeFatTransporte(List<UnidadeFatTransporte> unidadeFatTransporte) {
        this.unidadeFatTransporte = unidadeFatTransporte;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier here gives false even when the other object is also unsaved, so two
        // new instances never compare equal.
        if (!(other instanceof PessoaTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PessoaTransporte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37: a null identifier yields 629, while
        // an identifier of 5 yields 17*37+5 = 634, so the hash changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}

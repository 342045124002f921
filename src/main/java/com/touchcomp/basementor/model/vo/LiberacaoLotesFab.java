/*
 * Maps a LiberacaoLotesFab record in table liberacao_lotes_fab holding a date, creation and update
 * stamps, the Usuario linked to it, and two cascading lists of FichaTecnicaLibLotesFab and
 * LiberacaoLotesFabLote rows. The two lists are linked differently. The first is the inverse side
 * of a field on its child, while the second writes the child table's id_liberacao_lotes_fab column
 * from this side. Equality and hashing rest on the generated id.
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
@Table(name = "liberacao_lotes_fab")
public class LiberacaoLotesFab implements Serializable {

    /**
     * Null until the identity column assigns it on insert; equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_lotes_fab")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so any time set on this value is dropped when it is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    /**
     * Inverse side mapped by the child's liberacaoLotesFab field, so each FichaTecnicaLibLotesFab
     * must have that field set or its join column stays null. CascadeType.ALL saves and deletes
     * the children with this record.
     */
    @OneToMany(mappedBy = "liberacaoLotesFab", cascade = CascadeType.ALL)
    private List<FichaTecnicaLibLotesFab> fichaTecnicaLiberLotesFab;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_liberacao_lotes_fab")
    private List<LiberacaoLotesFabLote> liberacaoLotesFabLote;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public List<FichaTecnicaLibLotesFab> getFichaTecnicaLiberLotesFab() {
        return fichaTecnicaLiberLotesFab;
    }

    public void setFichaTecnicaLiberLotesFab(List<FichaTecnicaLibLotesFab> fichaTecnicaLiberLotesFab) {
        this.fichaTecnicaLiberLotesFab = fichaTecnicaLiberLotesFab;
    }

    public List<LiberacaoLotesFabLote> getLiberacaoLotesFabLote() {
        return liberacaoLotesFabLote;
    }

    public void setLiberacaoLotesFabLote(List<LiberacaoLotesFabLote> liberacaoLotesFabLote) {
        this.liberacaoLotesFabLote = liberacaoLotesFabLote;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved record, one with a null id, equals only itself, and a null argument fails
        // instanceof.
        if (!(other instanceof LiberacaoLotesFab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoLotesFab) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629 and id 4 to 633, so the value moves when the id is first
        // assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
